package app.storage.csv;

import d.y.c.t_2;
import d.y.c.v;

import java.util.ArrayList;
import java.util.List;

public final class CsvParser {
    /**
     * Returns the fields found. The index and quote state are shared with the splitter and updated
     * per character.
     */
    public final List<String> parseLine(final String row) {
        final List<String> fields = new ArrayList<>();
        final v startIndex = new v();
        final v endIndex = new v();
        final t_2 openQuote = new t_2();
        row.chars().forEach(new CsvFieldSplitter(openQuote, fields, row, startIndex, endIndex));

        return fields;
    }
}

/*
 * Splits one CSV line into fields by running CsvFieldSplitter over each character, then appending
 * whatever follows the last unquoted comma.
 */
package app.storage.csv;

import kotlin.jvm.internal.Ref;
import kotlin.text.StringsKt;

import java.util.ArrayList;
import java.util.List;

public final class CsvParser {
    public final List<String> parseLine(final String row) {
        final List<String> fields = new ArrayList<>();
        final Ref.IntRef startIndex = new Ref.IntRef();
        final Ref.IntRef endIndex = new Ref.IntRef();
        final Ref.BooleanRef openQuote = new Ref.BooleanRef();
        row.chars().forEach(new CsvFieldSplitter(openQuote, fields, row, startIndex, endIndex));
        // The last field has no trailing comma, so it is added here. An empty row gives [""], and
        // "a," gives ["a", ""].
        fields.add(StringsKt.removeSurrounding(row.substring(startIndex.element), "\""));

        return fields;
    }
}

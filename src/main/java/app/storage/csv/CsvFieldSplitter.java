/*
 * Per-character callback that splits one CSV row into fields. It shares its quote flag, field
 * start and cursor with CsvParser through Ref holders, so those values persist between calls.
 */
package app.storage.csv;

import kotlin.jvm.internal.Intrinsics;
import kotlin.text.StringsKt;
import kotlin.jvm.internal.Ref;

import java.util.List;
import java.util.function.IntConsumer;

public final class CsvFieldSplitter implements IntConsumer {
    public final Ref.BooleanRef inQuotes;
    public final List fields;
    public final String row;
    public final Ref.IntRef fieldStart;
    public final Ref.IntRef cursor;

    @Override // java.util.function.IntConsumer
    public final void accept(int ch) {
        Ref.BooleanRef openQuote = inQuotes;
        List result = fields;
        String row2 = row;
        Ref.IntRef start = fieldStart;
        Ref.IntRef cur = cursor;
        Intrinsics.checkNotNullParameter(openQuote, "$openQuote");
        Intrinsics.checkNotNullParameter(result, "$result");
        Intrinsics.checkNotNullParameter(row2, "$row");
        Intrinsics.checkNotNullParameter(start, "$start");
        Intrinsics.checkNotNullParameter(cur, "$cur");
        // 44 is ',' and 34 is '"'. A comma splits only when not inside quotes. For a,"b,c",d the
        // comma at index 1 yields "a"; the comma at index 4 is skipped; the comma at index 7
        // yields substring 2..7, "b,c" with quotes, which becomes b,c.
        if (ch == 44 && !openQuote.element) {
            String substring = row2.substring(start.element, cur.element);
            Intrinsics.checkNotNullExpressionValue(substring, "(this as java.lang.Strin…ing(startIndex, endIndex)");
            // Strips one quote from each end, and only when both ends have one; quotes inside the
            // field are kept.
            substring = StringsKt.removeSurrounding(substring, "\"");
            result.add(substring);
            // The next field begins just past the comma.
            start.element = cur.element + 1;
        }
        if (ch == 34) {
            openQuote.element = !openQuote.element;
        }
        // The cursor advances after each character, so on entry it equals the index of the current
        // character, which chars() counts in UTF-16 units as substring does.
        cur.element++;
    }

    public CsvFieldSplitter(Ref.BooleanRef inQuotes, List fields, String row, Ref.IntRef fieldStart, Ref.IntRef cursor) {
        this.inQuotes = inQuotes;
        this.fields = fields;
        this.row = row;
        this.fieldStart = fieldStart;
        this.cursor = cursor;
    }
}

package app.ui.binding;

import android.graphics.Color;

import kotlin.Lazy;
import d.y.c.j_2;

import java.time.ZonedDateTime;
import java.time.format.DateTimeFormatter;
import kotlin.LazyKt;

/**
 * Shared date formatters, each built by its DateFormatterSupplier and read through getValue(),
 * then cast to DateTimeFormatter where used.
 */
public final class FormatUtils {
    public static final f mediumDateFormat;
    public static final f mediumTimeFormat;
    public static final f shortDateFormat;
    public static final f shortDateTimeFormat;
    public static final f shortTimeFormat;
    public static final f weekdayMonthDayFormat;
    public static final f monthDayFormat;
    public static final f monthDayYearFormat;

    static {
        // Initialize all lazy properties with their suppliers
        mediumDateFormat = LazyKt.lazy(DateFormatterSupplier.mediumDate);
        mediumTimeFormat = LazyKt.lazy(DateFormatterSupplier.mediumTime);
        shortDateFormat = LazyKt.lazy(DateFormatterSupplier.shortDate);
        shortDateTimeFormat = LazyKt.lazy(DateFormatterSupplier.shortDateTime);
        shortTimeFormat = LazyKt.lazy(DateFormatterSupplier.shortTime);
        weekdayMonthDayFormat = LazyKt.lazy(DateFormatterSupplier.weekdayMonthDay);
        monthDayFormat = LazyKt.lazy(DateFormatterSupplier.monthDay);
        monthDayYearFormat = LazyKt.lazy(DateFormatterSupplier.monthDayYear);
    }

    public static final String formatMonthDayYear(ZonedDateTime $this$formatMonthDayYear) {
        j_2.e($this$formatMonthDayYear, "<this>");
        // Uses the fixed "MMM d, yyyy" pattern. Month names follow the default locale, but the
        // field order does not.
        String format = $this$formatMonthDayYear.format((DateTimeFormatter) monthDayYearFormat.getValue());
        j_2.d(format, "this.format(MONTH_AND_DAY_AND_YEAR)");
        return format;
    }

    /**
     * Scales the colour's existing alpha rather than replacing it. For example, 255 * 0.5 = 127.5,
     * which truncates to 127. Factors above 1 can push the product past 255.
     */
    public static final int withAlpha(int $this$withAlpha, float alpha) {
        int red = Color.red($this$withAlpha);
        int green = Color.green($this$withAlpha);
        int blue = Color.blue($this$withAlpha);
        int alphaComponent = Color.alpha($this$withAlpha);
        return Color.argb((int) (alphaComponent * alpha), red, green, blue);
    }
}

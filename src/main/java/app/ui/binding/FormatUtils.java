/*
 * Holds shared date formatters and two small formatting helpers. Each formatter sits behind a
 * Kotlin lazy backed by a DateFormatterSupplier constant, so it is built on the first getValue and
 * then shared. formatMonthDayYear reads one of them, while withAlpha scales the alpha of a packed
 * ARGB color.
 */
package app.ui.binding;

import android.graphics.Color;

import kotlin.Lazy;
import kotlin.jvm.internal.Intrinsics;

import java.time.ZonedDateTime;
import java.time.format.DateTimeFormatter;
import kotlin.LazyKt;

public final class FormatUtils {
    /**
     * Kotlin's default lazy is synchronized, so concurrent first reads still build each formatter
     * only once.
     */
    public static final Lazy mediumDateFormat;
    public static final Lazy mediumTimeFormat;
    public static final Lazy shortDateFormat;
    public static final Lazy shortDateTimeFormat;
    public static final Lazy shortTimeFormat;
    public static final Lazy weekdayMonthDayFormat;
    public static final Lazy monthDayFormat;
    public static final Lazy monthDayYearFormat;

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
        Intrinsics.checkNotNullParameter($this$formatMonthDayYear, "<this>");
        // The first call to this method is what creates the month-day-year formatter.
        String format = $this$formatMonthDayYear.format((DateTimeFormatter) monthDayYearFormat.getValue());
        Intrinsics.checkNotNullExpressionValue(format, "this.format(MONTH_AND_DAY_AND_YEAR)");
        return format;
    }

    /**
     * The factor multiplies the color's existing alpha, and the product is truncated. For example,
     * an opaque color (alpha 255) with 0.5 gives 127, while red, green and blue are kept
     * unchanged.
     */
    public static final int withAlpha(int $this$withAlpha, float alpha) {
        int red = Color.red($this$withAlpha);
        int green = Color.green($this$withAlpha);
        int blue = Color.blue($this$withAlpha);
        int alphaComponent = Color.alpha($this$withAlpha);
        return Color.argb((int) (alphaComponent * alpha), red, green, blue);
    }
}

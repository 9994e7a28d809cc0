/*
 * Eight date and time formatter factories share one class. Each instance holds an index, and
 * invoke switches on it to build a fresh DateTimeFormatter, either from a fixed pattern or from a
 * localized style. FormatUtils wraps each constant in a Kotlin lazy, so each factory runs once and
 * its result is reused.
 */
package app.ui.binding;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

import java.time.format.DateTimeFormatter;
import java.time.format.FormatStyle;

/**
 * Supplier for date formatting operations
 */
public final class DateFormatterSupplier extends Lambda implements Function0 {

    /**
     * Valid values are 0 to 7, and each must match a case in invoke.
     */
    public final int index;

    public DateFormatterSupplier(int index) {
        super(0);
        this.index = index;
    }

    public static final DateFormatterSupplier weekdayMonthDay = new DateFormatterSupplier(0);
    public static final DateFormatterSupplier mediumDate = new DateFormatterSupplier(1);
    public static final DateFormatterSupplier mediumTime = new DateFormatterSupplier(2);
    public static final DateFormatterSupplier monthDay = new DateFormatterSupplier(3);
    public static final DateFormatterSupplier monthDayYear = new DateFormatterSupplier(4);
    public static final DateFormatterSupplier shortDate = new DateFormatterSupplier(5);
    public static final DateFormatterSupplier shortDateTime = new DateFormatterSupplier(6);
    public static final DateFormatterSupplier shortTime = new DateFormatterSupplier(7);

    @Override
    public final Object invoke() {
        // Every call builds a new formatter that takes the default locale in force when invoke
        // runs. Once a lazy wrapper has cached it, a later locale change does not reach it.
        switch (index) {
            case 0: // weekdayMonthDayFormat
                return DateTimeFormatter.ofPattern("EEEE, MMMM d");
            case 1: // mediumDateFormat
                return DateTimeFormatter.ofLocalizedDate(FormatStyle.MEDIUM);
            case 2: // mediumTimeFormat
                return DateTimeFormatter.ofLocalizedTime(FormatStyle.MEDIUM);
            case 3: // monthDayFormat
                return DateTimeFormatter.ofPattern("MMM d");
            // Short month name, unpadded day of month, a comma, then a four-digit year.
            case 4: // monthDayYearFormat
                return DateTimeFormatter.ofPattern("MMM d, yyyy");
            case 5: // shortDateFormat
                return DateTimeFormatter.ofLocalizedDate(FormatStyle.SHORT);
            case 6: // shortDateTimeFormat
                return DateTimeFormatter.ofLocalizedDateTime(FormatStyle.SHORT);
            case 7: // shortTimeFormat
                return DateTimeFormatter.ofLocalizedTime(FormatStyle.SHORT);
            default:
                throw null;
        }
    }
}

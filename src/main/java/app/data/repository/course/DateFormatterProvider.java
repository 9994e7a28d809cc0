/*
 * Supplies, as a zero-argument function, an ISO local date-time formatter that treats parsed and
 * formatted times as UTC. One shared instance feeds lazy initialisation.
 */
package app.data.repository.course;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

import java.time.ZoneId;
import java.time.format.DateTimeFormatter;

public final class DateFormatterProvider extends Lambda implements Function0 {
    public static final DateFormatterProvider instance = new DateFormatterProvider();

    @Override
    public Object invoke() {
        return DateTimeFormatter.ISO_LOCAL_DATE_TIME.withZone(ZoneId.of("UTC"));
    }

    public DateFormatterProvider() {
        super(0);
    }
}

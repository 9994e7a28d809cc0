/*
 * Supplies, as a no-argument function, an ISO local date-time formatter fixed to UTC, and
 * MessageMapper gives the shared instance to a Kotlin lazy holder so the formatter is created on
 * first use.
 */
package app.data.mapper.message;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

import java.time.ZoneId;
import java.time.format.DateTimeFormatter;

public final class IsoFormatterProvider extends Lambda<DateTimeFormatter> implements Function0<DateTimeFormatter> {
    public static final IsoFormatterProvider instance = new IsoFormatterProvider();

    public IsoFormatterProvider() {
        super(0);
    }

    @Override // kotlin.jvm.functions.Function0
    public final DateTimeFormatter invoke() {
        return DateTimeFormatter.ISO_LOCAL_DATE_TIME.withZone(ZoneId.of("UTC"));
    }
}

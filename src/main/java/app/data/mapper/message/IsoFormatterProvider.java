package app.data.mapper.message;

import d.y.b.a;
import d.y.c.l_2;

import java.time.ZoneId;
import java.time.format.DateTimeFormatter;

public final class IsoFormatterProvider extends l_2 implements a {
    public static final IsoFormatterProvider instance = new IsoFormatterProvider();

    public IsoFormatterProvider() {
        super(0);
    }

    @Override // d.y.b.a
    public final DateTimeFormatter r() {
        return DateTimeFormatter.ISO_LOCAL_DATE_TIME.withZone(ZoneId.of("UTC"));
    }
}

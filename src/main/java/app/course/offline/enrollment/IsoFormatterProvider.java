package app.course.offline.enrollment;

import d.y.b.a;
import d.y.c.l_2;

import java.time.ZoneId;
import java.time.format.DateTimeFormatter;

/**
 * Supplies the formatter that EnrollmentMapper.parseDate uses.
 */
public final class IsoFormatterProvider extends l_2 implements a {
	public static final IsoFormatterProvider instance = new IsoFormatterProvider();

	public IsoFormatterProvider() {
		super(0);
	}

	@Override 
	public Object r() {
		// The zone lets Instant.from resolve offset-free text, treating it as UTC.
		return DateTimeFormatter.ISO_LOCAL_DATE_TIME.withZone(ZoneId.of("UTC"));
	}
}

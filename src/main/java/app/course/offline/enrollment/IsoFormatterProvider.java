/*
 * Kotlin Function0 singleton passed to lazy() by EnrollmentMapper; each invoke builds an ISO local
 * date-time formatter whose zone is fixed to UTC.
 */
package app.course.offline.enrollment;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

import java.time.ZoneId;
import java.time.format.DateTimeFormatter;

public final class IsoFormatterProvider extends Lambda implements Function0 {
	public static final IsoFormatterProvider instance = new IsoFormatterProvider();

	public IsoFormatterProvider() {
		super(0);
	}

	@Override 
	public Object invoke() {
		return DateTimeFormatter.ISO_LOCAL_DATE_TIME.withZone(ZoneId.of("UTC"));
	}
}

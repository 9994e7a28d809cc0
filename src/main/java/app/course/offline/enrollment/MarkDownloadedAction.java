/*
 * Two-argument callback bound to a CourseEnrollmentRepositoryImpl: given an id and its
 * CourseEnrollment, it sets the in-memory downloaded flag, writes the same flag through the lesson
 * DAO and returns that call's result.
 */
package app.course.offline.enrollment;

import com.beltezo.app.domain.type.course.offline.CourseEnrollment;

import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

public final class MarkDownloadedAction extends Lambda implements Function2 {
	public final CourseEnrollmentRepositoryImpl owner;

	@Override 
	public Object invoke(Object obj, Object obj2) {
		String str = (String) obj;
		CourseEnrollment courseEnrollment = (CourseEnrollment) obj2;
		Intrinsics.checkNotNullParameter(str, "id");
		Intrinsics.checkNotNullParameter(courseEnrollment, "courseEnrollment");
		// Memory is updated before the DAO write, so a throwing write leaves the object marked
		// downloaded.
		courseEnrollment.setDownloaded(true);
		return owner.getDb().getLessonDao().updateDownloaded(str, true);
	}

	public MarkDownloadedAction(CourseEnrollmentRepositoryImpl courseEnrollmentRepositoryImpl) {
		super(2);
		owner = courseEnrollmentRepositoryImpl;
	}
}

/*
 * Two-argument callback that clears an enrollment's sync state in memory and in the lesson DAO. It
 * zeroes the failure count, calls resetSyncNeeded, sets syncNeeded false, then writes false
 * through updateSyncNeeded and returns that call's result.
 */
package app.course.offline.enrollment;

import com.beltezo.app.domain.type.course.offline.CourseEnrollment;

import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

public final class ResetSyncAction extends Lambda implements Function2 {
	public final CourseEnrollmentRepositoryImpl owner;

	@Override 
	public Object invoke(Object obj, Object obj2) {
		String str = (String) obj;
		CourseEnrollment courseEnrollment = (CourseEnrollment) obj2;
		Intrinsics.checkNotNullParameter(str, "id");
		Intrinsics.checkNotNullParameter(courseEnrollment, "courseEnrollment");
		courseEnrollment.setFailToSyncCount(0);
		// Runs before the in-memory flag changes; if it throws, the count is already zero but
		// syncNeeded is still set.
		owner.getDb().getLessonDao().resetSyncNeeded(str);
		courseEnrollment.setSyncNeeded(false);
		return owner.getDb().getLessonDao().updateSyncNeeded(str, false);
	}

	public ResetSyncAction(CourseEnrollmentRepositoryImpl courseEnrollmentRepositoryImpl) {
		super(2);
		owner = courseEnrollmentRepositoryImpl;
	}
}

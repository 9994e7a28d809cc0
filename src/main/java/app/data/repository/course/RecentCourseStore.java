/*
 * Remembers the most recently opened course id, lesson id and course type as three string
 * preferences, and can remove them again. Saving sets an attached listener's changed flag before
 * writing; clear removes the three keys and leaves the listener alone.
 */
package app.data.repository.course;

import app.prefs.PreferenceStore;
import app.domain.repository.course.RecentCourseListener;
import app.lms.support.course.RecentCourseRepository;
import com.beltezo.app.domain.type.course.CourseType;
import kotlin.jvm.internal.Intrinsics;
import timber.log.Timber;

public final class RecentCourseStore implements RecentCourseRepository {
	/**
	 * Assigned from outside; while it is null, saving notifies nobody.
	 */
	public RecentCourseListener listener;
	public final PreferenceStore dataStorage;

	public RecentCourseStore(PreferenceStore preferenceStore) {
		Intrinsics.checkNotNullParameter(preferenceStore, "dataStorage");
		dataStorage = preferenceStore;
	}

	@Override
	public void setRecentCourseInfo(String str, String str2, CourseType courseType) {
		Intrinsics.checkNotNullParameter(str, "courseId");
		Intrinsics.checkNotNullParameter(str2, "lessonId");
		Intrinsics.checkNotNullParameter(courseType, "courseType");
		Timber.d("setRecentCourseInfo(" + str + ", " + str2 + ", " + courseType + ")");
		RecentCourseListener recentCourseListener = listener;
		if (recentCourseListener != null) {
			// Set before the writes, so a listener that checks the flag may see it set before the
			// new values are stored.
			recentCourseListener.changed = true;
		}
		dataStorage.putString("recent.course.id", str);
		dataStorage.putString("recent.course.lesson.id", str2);
		// Stored as the enum constant's name, so the stored value depends on the constant names
		// staying the same.
		dataStorage.putString("recent.course.type", courseType.name());
	}

	@Override
	public void clear() {
		dataStorage.removeKey("recent.course.id");
		dataStorage.removeKey("recent.course.lesson.id");
		dataStorage.removeKey("recent.course.type");
	}
}

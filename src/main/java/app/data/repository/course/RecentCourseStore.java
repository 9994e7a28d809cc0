package app.data.repository.course;

import app.prefs.PreferenceStore;
import app.domain.repository.course.RecentCourseListener;
import app.domain.repository.course.RecentCourseRepository;
import com.beltezo.app.domain.type.course.CourseType;
import d.y.c.j_2;
import timber.log.Timber;

/**
 * Keeps the last opened course and lesson in preferences under three fixed keys.
 */
public final class RecentCourseStore implements RecentCourseRepository {
	public RecentCourseListener listener;
	public final PreferenceStore dataStorage;

	public RecentCourseStore(PreferenceStore preferenceStore) {
		j_2.e(preferenceStore, "dataStorage");
		dataStorage = preferenceStore;
	}

	public void setRecentCourseInfo(String str, String str2, CourseType courseType) {
		j_2.e(str, "courseId");
		j_2.e(str2, "lessonId");
		j_2.e(courseType, "courseType");
		Timber.d("setRecentCourseInfo(" + str + ", " + str2 + ", " + courseType + ")");
		// A listener is optional; when one is set, it is flagged before the new values are
		// written.
		RecentCourseListener recentCourseListener = listener;
		if (recentCourseListener != null) {
			recentCourseListener.changed = true;
		}
		dataStorage.putString("recent.course.id", str);
		dataStorage.putString("recent.course.lesson.id", str2);
		// Stored by constant name, so renaming a CourseType constant leaves earlier saved values
		// no longer matching it.
		dataStorage.putString("recent.course.type", courseType.name());
	}
}

/*
 * Deletes stored lesson progress through the database's course DAO, either for one lesson id and
 * attempt id pair or by lesson id alone. The constructor also keeps a profile repository and an
 * event sink.
 */
package app.course.offline.profile;

import app.assessment.data.entity.AiccLessonDao;
import app.data.course.lesson.CourseLessonDataSource;
import app.data.offline.OfflineEventSink;
import app.data.user.UserProfileRepository;
import com.beltezo.app.data.db.AppDatabase;

import kotlin.jvm.internal.Intrinsics;

public final class UserCourseSync implements CourseLessonDataSource {
	public final UserProfileRepository userProfileRepository;
	public final OfflineEventSink enrollmentRepository;
	public final AiccLessonDao profileDao;

	public UserCourseSync(AppDatabase appDatabase, UserProfileRepository userProfileRepository, OfflineEventSink offlineEventSink) {
		Intrinsics.checkNotNullParameter(appDatabase, "db");
		Intrinsics.checkNotNullParameter(userProfileRepository, "userProfileRepository");
		Intrinsics.checkNotNullParameter(offlineEventSink, "offlineCourseEnrollmentRepository");
		this.userProfileRepository = userProfileRepository;
		this.enrollmentRepository = offlineEventSink;
		// Only the course DAO is kept from the database, so later database changes reach this
		// class only through that DAO.
		this.profileDao = appDatabase.getCourseDao();
	}

	public final void clearProfile(String lessonId, String attemptId) {
		this.profileDao.deleteProgress(lessonId, attemptId);
	}

	public final void deleteLessonData(String lessonId) {
		this.profileDao.deleteProgressByLesson(lessonId);
	}
}

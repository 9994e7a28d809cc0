/*
 * Reads and writes lesson progress rows through the database's bookmark DAO: lookups go by lesson
 * id alone, and each save inserts a new entity made from the lesson id, attempt id and raw
 * progress string.
 */
package app.course.offline.db;

import app.database.lesson.LessonProgressApiDataEntity;
import app.lms.support.course.EnrollmentDataSource;
import com.beltezo.app.data.db.AppDatabase;
import kotlin.jvm.internal.Intrinsics;

/**
 * Keeps the saved SCORM progress data of each lesson in the database.
 */
public final class RoomEnrollmentStore implements EnrollmentDataSource {
	public final AppDatabase database;

	public RoomEnrollmentStore(AppDatabase appDatabase) {
		Intrinsics.checkNotNullParameter(appDatabase, "db");
		database = appDatabase;
	}

	public final LessonProgressApiDataEntity getSavedProgressData(String lessonId) {
		return database.getBookmarkDao().findByLessonId(lessonId);
	}

	public final void setScormLessonProgressData(String lessonId, String attemptId, String progressApiData) {
		// Every call inserts a new entity; how a second row for the same lesson is handled is up
		// to the DAO's insert.
		database.getBookmarkDao().insert(new LessonProgressApiDataEntity(lessonId, attemptId, progressApiData));
	}
}

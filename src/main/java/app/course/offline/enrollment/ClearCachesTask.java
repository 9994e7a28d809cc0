/*
 * Clears the owner repository's local offline tables when run: enrollments, catalog, statements,
 * attempts, pending items, downloads, five sync tables and bookmarks.
 */
package app.course.offline.enrollment;

import app.assessment.data.entity.TrackingDao;
import kotlin.jvm.internal.Intrinsics;

public final class ClearCachesTask implements Runnable {
	public final CourseEnrollmentRepositoryImpl owner;

	public ClearCachesTask(CourseEnrollmentRepositoryImpl courseEnrollmentRepositoryImpl) {
		owner = courseEnrollmentRepositoryImpl;
	}

	@Override // java.lang.Runnable
	public final void run() {
		CourseEnrollmentRepositoryImpl courseEnrollmentRepositoryImpl = this.owner;
		Intrinsics.checkNotNullParameter(courseEnrollmentRepositoryImpl, "this$0");
		// Each clear is a separate DAO call in a fixed order, so if one throws, the later ones
		// never run and the tables cleared before it stay empty.
		courseEnrollmentRepositoryImpl.getDb().getLessonDao().clearEnrollments();
		courseEnrollmentRepositoryImpl.getDb().getCatalogDao().clear();
		courseEnrollmentRepositoryImpl.getDb().getUserDao().deleteAllStatements();
		courseEnrollmentRepositoryImpl.getDb().getUserDao().deleteAllAttempts();
		courseEnrollmentRepositoryImpl.getDb().getUserDao().deleteAllPending();
		courseEnrollmentRepositoryImpl.getDb().getDownloadDao().clearAll();
		// The sync DAO is fetched once and reused for its five clear calls.
		TrackingDao syncDao = courseEnrollmentRepositoryImpl.getDb().getSyncDao();
		syncDao.clearLessons();
		syncDao.clearActivities();
		syncDao.clearAll();
		syncDao.clearSurveys();
		syncDao.clearAssessments();
		courseEnrollmentRepositoryImpl.getDb().getBookmarkDao().deleteAll();
	}
}

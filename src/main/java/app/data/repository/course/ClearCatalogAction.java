package app.data.repository.course;

import functional.r_2;
import d.y.b.a;
import d.y.c.l_2;
import timber.log.Timber;

/**
 * Runnable-style action that logs and then deletes catalog courses through the analytics DAO.
 */
public final class ClearCatalogAction extends l_2 implements a {
	public final CourseRepositoryImpl repository;

	@Override 
	public Object r() {
		Timber.d("clear all catalog course");
		repository.database.getAnalyticsDao().clearCatalogCourses();
		return r_2.a;
	}

	public ClearCatalogAction(CourseRepositoryImpl courseRepositoryImpl) {
		super(0);
		repository = courseRepositoryImpl;
	}
}

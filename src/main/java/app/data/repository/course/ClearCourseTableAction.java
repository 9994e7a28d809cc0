package app.data.repository.course;

import functional.r_2;
import d.y.b.a;
import d.y.c.l_2;
import timber.log.Timber;

/**
 * Deletes the user's own course rows through the translation DAO, after logging.
 */
public final class ClearCourseTableAction extends l_2 implements a {
	public final CourseRepositoryImpl repository;

	@Override 
	public Object r() {
		Timber.d("clear my course table");
		repository.database.getTranslationDao().clearMyCourses();
		return r_2.a;
	}

	public ClearCourseTableAction(CourseRepositoryImpl courseRepositoryImpl) {
		super(0);
		repository = courseRepositoryImpl;
	}
}

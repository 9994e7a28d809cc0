/*
 * No-argument callback that logs, calls deleteAll on the translation DAO of the bound repository's
 * database, and returns Unit.
 */
package app.data.repository.course;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;
import timber.log.Timber;

public final class ClearCourseTableAction extends Lambda<Unit> implements Function0<Unit> {
	public final CourseRepositoryImpl repository;

	@Override 
	public Unit invoke() {
		Timber.d("clear my course table");
		repository.getDb().getTranslationDao().deleteAll();
		return Unit.INSTANCE;
	}

	public ClearCourseTableAction(CourseRepositoryImpl courseRepositoryImpl) {
		super(0);
		repository = courseRepositoryImpl;
	}
}

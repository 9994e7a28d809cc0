/*
 * No-argument callback that logs, calls deleteInCatalog on the analytics DAO of the bound
 * repository's database, and returns Unit.
 */
package app.data.repository.course;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;
import timber.log.Timber;

public final class ClearCatalogAction extends Lambda<Unit> implements Function0<Unit> {
	public final CourseRepositoryImpl repository;

	@Override 
	public Unit invoke() {
		Timber.d("clear all catalog course");
		repository.getDb().getAnalyticsDao().deleteInCatalog();
		return Unit.INSTANCE;
	}

	public ClearCatalogAction(CourseRepositoryImpl courseRepositoryImpl) {
		super(0);
		repository = courseRepositoryImpl;
	}
}

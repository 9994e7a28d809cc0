package app.course.offline.db;

import app.domain.repository.course.EnrollmentDataSource;
import com.beltezo.app.data.db.AppDatabase;
import kotlin.jvm.internal.Intrinsics;

/**
 * Holds only the database handle.
 */
public final class RoomEnrollmentStore implements EnrollmentDataSource {
	public final AppDatabase database;

	public RoomEnrollmentStore(AppDatabase appDatabase) {
		Intrinsics.checkNotNullParameter(appDatabase, "db");
		database = appDatabase;
	}
}

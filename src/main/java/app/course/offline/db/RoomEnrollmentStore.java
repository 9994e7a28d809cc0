package app.course.offline.db;

import app.domain.repository.course.EnrollmentDataSource;
import com.beltezo.app.data.db.AppDatabase;
import d.y.c.j_2;

/**
 * Holds only the database handle.
 */
public final class RoomEnrollmentStore implements EnrollmentDataSource {
	public final AppDatabase database;

	public RoomEnrollmentStore(AppDatabase appDatabase) {
		j_2.e(appDatabase, "db");
		database = appDatabase;
	}
}

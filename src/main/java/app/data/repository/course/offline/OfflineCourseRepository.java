/*
 * Holds the database, the enrollment mapper and the preference store that offline course code
 * works through, and records failed syncs for the offline sync source contract.
 */
package app.data.repository.course.offline;

import app.course.offline.enrollment.EnrollmentMapper;
import app.data.offline.OfflineSyncSource;
import app.prefs.PreferenceStore;

import com.beltezo.app.data.db.AppDatabase;

import kotlin.jvm.internal.Intrinsics;

public final class OfflineCourseRepository implements OfflineSyncSource {
    /**
     * OfflineCourseListMapper reads this field directly to convert enrollment rows.
     */
    public final EnrollmentMapper courseEnrollmentMapper;
    public final AppDatabase db;
    public final PreferenceStore dataStorage;

    public OfflineCourseRepository(AppDatabase db, final EnrollmentMapper courseEnrollmentMapper, PreferenceStore dataStorage) {
        Intrinsics.checkNotNullParameter(db, "db");
        Intrinsics.checkNotNullParameter(courseEnrollmentMapper, "courseEnrollmentMapper");
        Intrinsics.checkNotNullParameter(dataStorage, "dataStorage");
        this.db = db;
        this.courseEnrollmentMapper = courseEnrollmentMapper;
        this.dataStorage = dataStorage;
    }

    /**
     * A failed sync counts in the course enrollment's failToSyncCount.
     */
    @Override
    public void addHistory(String courseId) {
        // Each call raises the counter once through the lesson DAO, keyed only by the course id;
        // this class does no checking of the id.
        db.getLessonDao().incrementFailToSyncCount(courseId);
    }
}

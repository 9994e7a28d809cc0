/*
 * Persistence contract for course enrollment rows keyed by courseId. It covers insert, per-field
 * updates that return an int, sync-flag reset and failure counting, single lookup, count, delete,
 * clearing, and a LiveData stream of all rows.
 */
package app.assessment.data.entity;

import androidx.lifecycle.LiveData;

import java.util.List;

public interface CourseEnrollmentDao {
    void insertEnrollment(
        CourseEnrollmentEntity enrollment
    );

    int updateProgress(
        String courseId,
        float progress
    );

    int updateEnrollmentStatus(
        String courseId,
        String enrollmentStatus
    );

    int updateDownloaded(
        String courseId,
        boolean downloaded
    );

    int updateSyncNeeded(
        String courseId,
        boolean syncNeeded
    );

    void resetSyncNeeded(
        String courseId
    );
    void incrementFailToSyncCount(
        String courseId
    );

    CourseEnrollmentEntity getEnrollment(
        String courseId
    );

    int deleteEnrollment(String courseId);

    int countEnrollments(String courseId);

    /**
     * Returns LiveData, so observers receive the list and its later changes rather than a single
     * result.
     */
    LiveData<List<CourseEnrollmentEntity>> observeEnrollments();

    void clearEnrollments();
}

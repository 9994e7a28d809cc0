/*
 * Derives a batch sync summary from per-course work states, with every field computed once in
 * init. Succeeded and failed entries are split out, and the failed ones give the error course ids
 * and the error flag.
 */
package com.beltezo.app.domain.type.course.offline

import app.course.offline.CourseSyncProgress
import androidx.work.WorkInfo

data class SyncAllStatus(private val allStatus: List<CourseSyncProgress>) {

    val isSyncAllInProgress: Boolean
    val isCompleted: Boolean
    val totalCourseSynced: List<CourseSyncProgress>
    private val errorCourses: List<CourseSyncProgress>
    val errorCourseIds: List<String>
    val hasError: Boolean

    init {

        // An empty list gives false here, so an empty batch counts as completed.
        isSyncAllInProgress = allStatus.any { !it.state.isFinished }
        isCompleted = !isSyncAllInProgress
        totalCourseSynced = allStatus.filter {
            it.state === WorkInfo.State.SUCCEEDED
        }
        errorCourses = allStatus.filter {
            it.state === WorkInfo.State.FAILED
        }
        errorCourseIds = errorCourses.mapNotNull { progress ->
            progress.courseId
        }
        hasError = errorCourses.isNotEmpty()
    }
}

/*
 * Decides whether a lesson can be opened and tracks its status, reading and writing the shared
 * Enrollment object. isAccessible chains the lesson flags, the attempt limit, the chapter lock and
 * course or curriculum access. updateStatus changes enrollment in place, so every holder of that
 * Enrollment sees the new status and attempt list.
 */
package com.beltezo.app.domain.type.course

import timber.log.Timber

data class CourseLesson(
    val id: String,
    val name: String,
    val description: String,
    val link: String,
    val enrollment: Enrollment,
    val isNotAvailable: Boolean,
    val consumeLicenseLink: String?
) {
    companion object {
        /**
         * Status strings are compared with enrollment.status by exact, case-sensitive equality.
         */
        const val STATUS_NOT_STARTED = "NotStarted"
        const val STATUS_IN_PROGRESS = "InProgress"
        const val STATUS_FAILED = "Failed"
        const val STATUS_COMPLETE = "Complete"
        const val STATUS_NOT_COMPLETE = "NotComplete"
        const val STATUS_PENDING_OFFLINE = "PendingOffline"

        /**
         * 1) if there is no curriculum, then both the course and its prerequisites must be accessible
         * 2) if there is a curriculum, then the curriculum must be accessible
         */
        private fun isCourseOrCurriculumAccessible(courseDetails: CourseDetails, course: CourseInfo, curriculum: CourseInfo?): Boolean {
            return if (curriculum == null) {
                course.isAccessible() && courseDetails.hasMetPrerequisites
            } else {
                curriculum.isAccessible()
            }
        }
    }

    /**
     * Evaluated once at construction. A maxAttempts of Integer.MAX_VALUE, zero or below means
     * there is no limit, so the attempt count is then never checked.
     */
    val hasMaxAttempt = enrollment.maxAttempts != Integer.MAX_VALUE && enrollment.maxAttempts > 0
    val hasPendingWarning = enrollment.status == STATUS_PENDING_OFFLINE

    private fun hasReachedMaxAttempts(): Boolean {
        // With maxAttempts 3, three recorded attempt ids count as reached.
        return hasMaxAttempt && enrollment.assessmentAttemptIds.size >= enrollment.maxAttempts
    }

    val status: String
        get() {
            return enrollment.status
        }

    /**
     * A lesson is accessible if it is available, not pending offline, retakes are allowed,
     * the maximum attempts are not reached, its chapter is not locked and
     * the course or curriculum is accessible
     */
    fun isAccessible(chapter: CourseChapter, courseDetails: CourseDetails, course: CourseInfo, curriculum: CourseInfo?): Boolean {
        return !isNotAvailable &&
                enrollment.status != STATUS_PENDING_OFFLINE &&
                enrollment.isAllowedRetake &&
                !hasReachedMaxAttempts() &&
                !chapter.isLocked
            && isCourseOrCurriculumAccessible(courseDetails, course, curriculum)
    }

    val isComplete: Boolean
        get() {
            return status == STATUS_COMPLETE
        }

    fun updateStatus(status: String, attemptId: String) {
        if (status == STATUS_FAILED || status == STATUS_COMPLETE) {
            // Recorded before the status decision so that hasReachedMaxAttempts below also counts
            // this attempt.
            enrollment.assessmentAttemptIds = enrollment.assessmentAttemptIds + attemptId
        }

        if (status == STATUS_FAILED) {
            Timber.d("current assessment attempt: ${enrollment.assessmentAttemptIds.size}, max attempt: ${enrollment.maxAttempts}")
            // The attempt was still recorded above, so it counts toward the limit even though
            // Complete is kept.
            if (this.isComplete) {
                Timber.d("failed attempt on a already completed lesson, status not changed")
            }
            else if (!hasReachedMaxAttempts()) {
                Timber.d("failed but not reach max attempt, set to STATUS_NOT_COMPLETE")
                // With maxAttempts 3, a second failure leaves two ids and gives NotComplete, while
                // a third gives Failed. With no limit the result is always NotComplete.
                enrollment.status = STATUS_NOT_COMPLETE
            } else {
                enrollment.status = status
            }
        } else {
            enrollment.status = status
        }
    }
}

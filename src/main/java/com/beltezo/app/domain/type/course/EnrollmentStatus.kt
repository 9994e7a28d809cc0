/*
 * Lists enrollment states and sorts them into enrolled or not.
 */
package com.beltezo.app.domain.type.course

enum class EnrollmentStatus {
    IN_PROGRESS,
    NOT_STARTED,
    COMPLETED,
    NOT_COMPLETE,
    FAILED,
    NOT_ENROLLED,
    WARNING,
    PENDING_APPROVAL;

    /**
     * Gives false only for NOT_ENROLLED and WARNING and true for the other six states.
     */
    fun isEnrolled() = when(this) {
        IN_PROGRESS -> true
        NOT_STARTED -> true
        COMPLETED -> true
        FAILED -> true
        PENDING_APPROVAL -> true
        NOT_COMPLETE -> true
        else -> false
    }
}

/*
 * Parcelable course, lesson and optional attempt IDs passed as the argument that starts a lesson.
 */
package com.beltezo.app.presentation.course.lesson

import android.os.Parcelable
import kotlinx.android.parcel.IgnoredOnParcel
import kotlinx.android.parcel.Parcelize

@Parcelize
data class LessonLaunchIds(
        val courseId: String,

        val lessonId: String,

        val attemptId: String?
) : Parcelable {
    /**
     * Left out of the parcel and rebuilt on demand; reading it while attemptId is null throws
     * rather than returning null.
     */
    @IgnoredOnParcel
    val requiredAttemptId: String by lazy {
        attemptId
            ?: throw RuntimeException("Attempt ID is required for the given lesson launch")
    }

    override fun toString() = "LessonLaunchIds(courseId=$courseId, lessonId=$lessonId, attemptId=$attemptId)"
}

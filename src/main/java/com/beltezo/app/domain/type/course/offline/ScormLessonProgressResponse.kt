/*
 * Maps the status strings read from the JSON keys "completion_status" and "success_status" to a
 * four-value ProgressStatus through the status() extension. Matching is exact and case-sensitive.
 */
package com.beltezo.app.domain.type.course.offline

import com.squareup.moshi.Json

data class ScormLessonProgressResponse(
    @Json(name = JSON_KEY_COMPLETION_STATUS)
    val completionStatus: String?,
    @Json(name = JSON_KEY_SUCCESS_STATUS)
    val successStatus: String?

) {

    enum class ProgressStatus {
        Passed,
        Failed,
        InProgress,
        Unknown
    }

    companion object {
        const val JSON_KEY_COMPLETION_STATUS = "completion_status"
        const val JSON_KEY_SUCCESS_STATUS = "success_status"
    }
}

/**
 * A failed success status wins over any completion status, so completion "completed" with success
 * "failed" gives Failed. A null completion gives Unknown, and an unlisted string such as
 * "Completed" also gives Unknown.
 */
fun ScormLessonProgressResponse.status(): ScormLessonProgressResponse.ProgressStatus {
    return when {
        successStatus == STATUS_FAILED -> ScormLessonProgressResponse.ProgressStatus.Failed
        completionStatus == null -> ScormLessonProgressResponse.ProgressStatus.Unknown
        else -> when (completionStatus) {
            STATUS_PASSED, STATUS_COMPLETE -> ScormLessonProgressResponse.ProgressStatus.Passed
            STATUS_FAILED -> ScormLessonProgressResponse.ProgressStatus.Failed
            STATUS_INCOMPLETE, STATUS_BROWSED -> ScormLessonProgressResponse.ProgressStatus.InProgress
            else -> ScormLessonProgressResponse.ProgressStatus.Unknown
        }
    }
}

private const val STATUS_PASSED = "passed"
private const val STATUS_FAILED = "failed"
private const val STATUS_INCOMPLETE = "incomplete"
private const val STATUS_COMPLETE = "completed"
private const val STATUS_BROWSED = "browsed"

/*
 * Describes an error for offline assessment flows in the same JSON shape, with ready-made
 * instances for an exam that timed out, an exam already completed and a retake that is not yet
 * allowed.
 */
package com.beltezo.app.domain.type.lesson.assessment

import com.squareup.moshi.Json

data class AssessmentOfflineError(
    @Json(name = "ErrorCode")
    val errorCode: Int,
    @Json(name = "ErrorTerm")
    val errorTerm: String,
    @Json(name = "ErrorMessage")
    val errorMessage: String,
    @Json(name = "ErrorTermValue")
    val errorTermValue: String? = null
) {
    companion object {
        /**
         * All three presets use code 400, so only errorTerm tells them apart.
         */
        val timedOutError = AssessmentOfflineError(
            errorCode = 400,
            errorTerm = "AssessmentTimeLimitReached",
            errorMessage = "Sorry, you have reached the maximum time allowed for this exam, only your completed answers will be graded."
        )
        val alreadyCompletedError = AssessmentOfflineError(
            errorCode = 400,
            errorTerm = "AssessmentExamAlreadyCompleted",
            errorMessage = "You have already completed the exam."
        )

        /**
         * The time text t is put unchanged into the message and also kept in errorTermValue.
         */
        fun createAllowUntilTimeError(t: String) = AssessmentOfflineError(
            errorCode = 400,
            errorTerm = "AssessmentAllowRetakeAfterNotMet",
            errorMessage = "You must wait until $t before retaking this exam.",
            errorTermValue = t
        )
    }
}

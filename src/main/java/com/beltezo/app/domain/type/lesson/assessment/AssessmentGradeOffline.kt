/*
 * A grade record that Moshi maps through capitalized JSON keys such as Id, AttemptId and Score. If
 * a JSON object omits a key, the constructor defaults apply: score stays null and timedOut stays
 * false.
 */
package com.beltezo.app.domain.type.lesson.assessment

import com.squareup.moshi.Json

data class AssessmentGradeOffline(
    @param:Json(name = "Id") val id: String,
    @param:Json(name = "AttemptId") val attemptId: String,
    @param:Json(name = "Name") val name: String,
    @param:Json(name = "IsExam") val isExam: Boolean,
    @param:Json(name = "IsSurvey") val isSurvey: Boolean,
    @param:Json(name = "PostMessage") val postMessage: String?,
    @param:Json(name = "FailMessage") val failMessage: String?,
    @param:Json(name = "Score") val score: Float? = null,
    @param:Json(name = "TimedOut") val timedOut: Boolean = false
)

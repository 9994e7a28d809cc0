package com.beltezo.app.domain.type.lesson.assessment

import b.f.a.q_2

/**
 * score and timedOut fall back to null and false when omitted; every other field must be supplied.
 */
data class AssessmentGradeOffline(
    @param:q_2(name = "Id") val id: String,
    @param:q_2(name = "AttemptId") val attemptId: String,
    @param:q_2(name = "Name") val name: String,
    @param:q_2(name = "IsExam") val isExam: Boolean,
    @param:q_2(name = "IsSurvey") val isSurvey: Boolean,
    @param:q_2(name = "PostMessage") val postMessage: String?,
    @param:q_2(name = "FailMessage") val failMessage: String?,
    @param:q_2(name = "Score") val score: Float? = null,
    @param:q_2(name = "TimedOut") val timedOut: Boolean = false
)

/*
 * Holds one assessment attempt in the form used offline. Moshi binds each property to a PascalCase
 * JSON key, such as Id or SecondsRemaining.
 */
package com.beltezo.app.domain.type.lesson.assessment

import com.squareup.moshi.Json

/**
 * The nullable fields may be missing from the JSON. The mappers always set isExam and isSurvey to
 * opposite values, and questions is empty when only metadata was mapped.
 */
data class AssessmentOffline(
    @Json(name = "Id")
    val id: String,
    @Json(name = "AttemptId")
    val attemptId: String,
    @Json(name = "Name")
    val name: String,
    @Json(name = "IsExam")
    val isExam: Boolean,
    @Json(name = "IsSurvey")
    val isSurvey: Boolean,
    @Json(name = "PreMessage")
    val preMessage: String?,
    @Json(name = "PostMessage")
    val postMessage: String?,
    @Json(name = "FailMessage")
    val failMessage: String?,
    @Json(name = "RandomizeQuestions")
    val randomizeQuestions: Boolean?,
    @Json(name = "RandomizeAnswers")
    val randomizeAnswers: Boolean?,
    @Json(name = "ShowAnswers")
    val showAnswers: Boolean,
    @Json(name = "ShowFeedback")
    val showFeedback: Boolean,
    @Json(name = "ShowNavigation")
    val showNavigation: Boolean,
    @Json(name = "AllowNavigation")
    val allowNavigation: Boolean,
    @Json(name = "IsOnePageLayout")
    val isOnePageLayout: Boolean,
    @Json(name = "Questions")
    val questions: List<QuestionsOffline>,
    @Json(name = "SecondsRemaining")
    val secondsRemaining: Long?,
)

/*
 * Describes a survey's settings and messages without its questions, in the PascalCase JSON shape
 * that Moshi maps through the @Json names.
 */
package com.beltezo.app.domain.type.lesson.survey

import com.squareup.moshi.Json

/**
 * Open so other types can extend it; isExam, showAnswers and showFeedback default to false,
 * isSurvey to true, and failMessage and both randomize flags to null whenever a caller omits them.
 */
open class SurveyMetaWithoutQuestions(
    @Json(name = "Id") val id: String,

    @Json(name = "AttemptId") val attemptId: String,

    @Json(name = "Name") val name: String,

    @Json(name = "IsExam") val isExam: Boolean = false,

    @Json(name = "IsSurvey") val isSurvey: Boolean = true,

    @Json(name = "PreMessage") val preMessage: String?,

    @Json(name = "PostMessage") val postMessage: String?,

    @Json(name = "FailMessage") val failMessage: String? = null,

    @Json(name = "RandomizeQuestions") val randomizeQuestions: Boolean? = null,

    @Json(name = "RandomizeAnswers") val randomizeAnswers: Boolean? = null,

    @Json(name = "ShowAnswers") val showAnswers: Boolean = false,

    @Json(name = "ShowFeedback") val showFeedback: Boolean = false,

    @Json(name = "ShowNavigation") val showNavigation: Boolean,

    @Json(name = "AllowNavigation") val allowNavigation: Boolean,

    @Json(name = "IsOnePageLayout") val isOnePageLayout: Boolean
)

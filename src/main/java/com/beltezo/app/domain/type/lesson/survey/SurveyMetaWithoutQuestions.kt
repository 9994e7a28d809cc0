package com.beltezo.app.domain.type.lesson.survey

import b.f.a.q_2

/**
 * Built only by the mappers below, so isExam stays false and isSurvey true. preMessage and
 * postMessage have no default and must always be passed, even as null.
 */
open class SurveyMetaWithoutQuestions(
    @q_2(name = "Id") val id: String,

    @q_2(name = "AttemptId") val attemptId: String,

    @q_2(name = "Name") val name: String,

    @q_2(name = "IsExam") val isExam: Boolean = false,

    @q_2(name = "IsSurvey") val isSurvey: Boolean = true,

    @q_2(name = "PreMessage") val preMessage: String?,

    @q_2(name = "PostMessage") val postMessage: String?,

    @q_2(name = "FailMessage") val failMessage: String? = null,

    @q_2(name = "RandomizeQuestions") val randomizeQuestions: Boolean? = null,

    @q_2(name = "RandomizeAnswers") val randomizeAnswers: Boolean? = null,

    @q_2(name = "ShowAnswers") val showAnswers: Boolean = false,

    @q_2(name = "ShowFeedback") val showFeedback: Boolean = false,

    @q_2(name = "ShowNavigation") val showNavigation: Boolean,

    @q_2(name = "AllowNavigation") val allowNavigation: Boolean,

    @q_2(name = "IsOnePageLayout") val isOnePageLayout: Boolean
)

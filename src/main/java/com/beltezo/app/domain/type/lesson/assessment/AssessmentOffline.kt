package com.beltezo.app.domain.type.lesson.assessment

import b.f.a.q_2

/**
 * Only the mappers build this. They always set isExam and isSurvey to opposite values. Messages
 * are null when built from an Assessment, and questions is empty when built from an
 * AssessmentMeta.
 */
data class AssessmentOffline(
    @q_2(name = "Id")
    val id: String,
    @q_2(name = "AttemptId")
    val attemptId: String,
    @q_2(name = "Name")
    val name: String,
    @q_2(name = "IsExam")
    val isExam: Boolean,
    @q_2(name = "IsSurvey")
    val isSurvey: Boolean,
    @q_2(name = "PreMessage")
    val preMessage: String?,
    @q_2(name = "PostMessage")
    val postMessage: String?,
    @q_2(name = "FailMessage")
    val failMessage: String?,
    @q_2(name = "RandomizeQuestions")
    val randomizeQuestions: Boolean?,
    @q_2(name = "RandomizeAnswers")
    val randomizeAnswers: Boolean?,
    @q_2(name = "ShowAnswers")
    val showAnswers: Boolean,
    @q_2(name = "ShowFeedback")
    val showFeedback: Boolean,
    @q_2(name = "ShowNavigation")
    val showNavigation: Boolean,
    @q_2(name = "AllowNavigation")
    val allowNavigation: Boolean,
    @q_2(name = "IsOnePageLayout")
    val isOnePageLayout: Boolean,
    @q_2(name = "Questions")
    val questions: List<QuestionsOffline>,
    @q_2(name = "SecondsRemaining")
    val secondsRemaining: Long?,
)

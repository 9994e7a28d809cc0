/*
 * Survey metadata as received, before toSurveyMeta turns it into a SurveyMeta.
 */
package com.beltezo.app.domain.type.lesson.survey

/**
 * type stays a raw string here and is checked against LessonType only when mapped.
 */
data class SurveyMetaResponse(
    val id: String,
    val courseId: String,
    val name: String,
    val description: String?,
    val introductionMessage: String?,
    val postCompletionMessage: String?,
    val isSinglePageLayout: Boolean,
    val showNavigation: Boolean,
    val allowNavigation: Boolean,
    val allowAnswerActions: Boolean,
    val allowScoredAnswers: Boolean,
    val questions: List<QuestionResponse>,
    val type: String
)

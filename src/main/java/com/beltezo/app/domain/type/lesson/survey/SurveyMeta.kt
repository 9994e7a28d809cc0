/*
 * Domain model of a survey lesson: its settings, messages and questions, with the one-page layout
 * flag exposed through OnePageLayout.
 */
package com.beltezo.app.domain.type.lesson.survey

import com.beltezo.app.domain.type.course.LessonType
import com.beltezo.app.domain.type.lesson.OnePageLayout

/**
 * With an empty question list isAllQuestionsAnswered is true; being lazy, it is worked out on
 * first read and not recomputed afterwards.
 */
data class SurveyMeta(
    val id: String,
    val attemptId: String?,
    val courseId: String,
    val name: String,
    val description: String?,
    val introductionMessage: String?,
    val postCompletionMessage: String?,
    override val isOnePageLayout: Boolean,
    val showNavigation: Boolean,
    val allowNavigation: Boolean,
    val allowAnswerActions: Boolean,
    val allowScoredAnswers: Boolean,
    val questions: List<Question>,
    val type: LessonType
) : OnePageLayout {

    /**
     * Records whether or not all questions have been answered.
     */
    val isAllQuestionsAnswered: Boolean by lazy { questions.all { it.isAnswered } }
}

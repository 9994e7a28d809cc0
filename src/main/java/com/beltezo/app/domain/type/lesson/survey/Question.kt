/*
 * A survey question with its free-form input settings, optional attachment, answer options and the
 * responses already given.
 */
package com.beltezo.app.domain.type.lesson.survey

data class Question(
    val id: String,
    val name: String,
    val typeSurvey: SurveyQuestionType,
    val freeFormInputType: SurveyQuestionFreeFormInputType,
    val freeFormInputCharacterLimit: Int?,
    val attachment: String?,
    val attachmentUrl: String?,
    val questionOptions: List<Option>,
    val responses: List<String>,
) {
    /**
     * Worked out once, on first read, from responses; an empty list counts as unanswered.
     */
    val isAnswered by lazy { responses.isNotEmpty() }
}

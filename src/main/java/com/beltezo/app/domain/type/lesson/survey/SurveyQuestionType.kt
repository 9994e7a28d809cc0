/*
 * Question kinds, each carrying a fixed integer code independent of declaration order.
 */
package com.beltezo.app.domain.type.lesson.survey

enum class SurveyQuestionType(val value: Int) {
    FreeFormInquiry(3),
    PollSingleAnswer(4),
    PollMultipleAnswer(5),
    Rating(6)
}

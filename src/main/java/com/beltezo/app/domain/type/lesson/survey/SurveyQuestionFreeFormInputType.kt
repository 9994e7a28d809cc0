/*
 * Free-form input kinds; the mapper stores ordinals, so declaration order matters.
 */
package com.beltezo.app.domain.type.lesson.survey

enum class SurveyQuestionFreeFormInputType {
    AnyCharacters,
    NumbersOnly,
    DateDDMMYYYY,
    DateMMDDYYYY
}

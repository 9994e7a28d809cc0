/*
 * Three question kinds: single answer, multiple answers and free text.
 */
package com.beltezo.app.domain.type.lesson.assessment

enum class QuestionType {

    SingleAnswer,

    MultipleAnswer,

    Text
}

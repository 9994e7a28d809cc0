/*
 * Answers submitted for one question, identified by its id, as strings.
 */
package com.beltezo.app.domain.type.lesson.assessment

data class QuestionResponseRequest(
    val questionId: String,
    val responses: List<String>,
)

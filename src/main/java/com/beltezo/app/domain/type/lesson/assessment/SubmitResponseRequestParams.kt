/*
 * Carries one answer to an assessment question within an attempt: the chosen responses, any typed
 * text answers and the time spent.
 */
package com.beltezo.app.domain.type.lesson.assessment

data class SubmitResponseRequestParams(
    val attemptId: String,
    val questionId: String,
    val questionName: String,
    val response: List<String>,
    val textAnswers: List<String>,
    val hasSelection: Boolean,
    val timeSpent: Long
)

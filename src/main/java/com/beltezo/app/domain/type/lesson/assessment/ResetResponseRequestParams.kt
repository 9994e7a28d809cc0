/*
 * Identifies which question's response to reset within which attempt.
 */
package com.beltezo.app.domain.type.lesson.assessment

data class ResetResponseRequestParams(val attemptId: String, val questionId: String)

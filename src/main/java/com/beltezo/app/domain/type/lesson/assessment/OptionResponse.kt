/*
 * Immutable answer option of a question, flagged correct or not, with its sort order.
 */
package com.beltezo.app.domain.type.lesson.assessment

data class OptionResponse(
    val id: String,
    val isCorrect: Boolean,
    val name: String,
    val order: Int
)

/*
 * Holds one answer choice for an assessment question: its id, display name and correctness flag.
 */
package com.beltezo.app.domain.type.lesson.assessment

data class AssessmentOption(
    val id: String,
    val isCorrect: Boolean,
    val name: String,
)

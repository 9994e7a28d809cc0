/*
 * Holds one assessment as decoded by Moshi: display messages, flags for answers, feedback, layout
 * and navigation, plus nested exam details and links.
 */
package com.beltezo.app.domain.type.lesson.assessment

import com.squareup.moshi.Json

/**
 * Only links is renamed, from the JSON key "_links", and it is nullable.
 */
data class AssessmentResponse(
    val id: String,
    val name: String,
    val description: String?,
    val introductionMessage: String?,
    val postCompletionMessage: String?,
    val failureMessage: String?,
    val showAnswers: Boolean,
    val showFeedback: Boolean,
    val isSinglePageLayout: Boolean,
    val showNavigation: Boolean,
    val allowNavigation: Boolean,
    val type: String,
    val details: ExamLessonDetailsResource,
    @Json(name="_links") val links: AssessmentPlayerLinks?
)

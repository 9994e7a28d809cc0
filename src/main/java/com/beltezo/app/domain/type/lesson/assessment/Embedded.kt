/*
 * Wraps a list of assessment lesson attempts in one object.
 */
package com.beltezo.app.domain.type.lesson.assessment

data class Embedded(
    val attempts: List<AssessmentLessonAttempt>
)

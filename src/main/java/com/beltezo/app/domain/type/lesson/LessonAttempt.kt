/*
 * Carries two integers, an attempt and a maximum attempt, as one value.
 */
package com.beltezo.app.domain.type.lesson

data class LessonAttempt(val attempt: Int, val maxAttempt: Int)

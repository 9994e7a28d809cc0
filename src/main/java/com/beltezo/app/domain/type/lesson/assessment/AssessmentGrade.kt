/*
 * Grading outcome: a pass flag, an optional grade, and whether another attempt is allowed.
 */
package com.beltezo.app.domain.type.lesson.assessment

data class AssessmentGrade(val passed: Boolean, val grade: Float?, val allowMoreAttempt: Boolean)

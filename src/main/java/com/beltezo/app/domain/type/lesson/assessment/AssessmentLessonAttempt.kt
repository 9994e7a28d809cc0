/*
 * Ties an attempt id to a lesson enrollment id and an answer count.
 */
package com.beltezo.app.domain.type.lesson.assessment

data class AssessmentLessonAttempt(val id: String, val lessonEnrollmentId: String, val answerCount: Int)

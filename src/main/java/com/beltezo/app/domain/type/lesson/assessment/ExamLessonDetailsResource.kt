/*
 * Carries an exam's scoring, attempt and retake settings plus its question list. failureType and
 * gradeType are plain Ints, and passingScore, secondsRemaining and maxAttempts can be null.
 */
package com.beltezo.app.domain.type.lesson.assessment

data class ExamLessonDetailsResource (
        val passingScore: Float?,
        val secondsRemaining: Long?,
        val failureType: Int,
        val gradeType: Int,
        val allowFailure: Boolean,
        val allowMultipleAttempts: Boolean,
        val allowAttemptsAfterPass: Boolean?,
        val maxAttempts: Int?,
        val isWeighted: Boolean,
        val retakeAfterDateTime: String?,
        val questions: List<QuestionResponse>
)

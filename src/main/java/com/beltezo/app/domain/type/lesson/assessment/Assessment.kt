/*
 * Assessment adds the attempt id, a retake time and the question list to the shared settings in
 * AssessmentMeta, passing every settings argument straight to the parent constructor. From the
 * questions it works out whether all of them are answered, and it computes a percentage grade
 * weighted per question.
 */
package com.beltezo.app.domain.type.lesson.assessment

class Assessment(
    id: String,
    val attemptId: String,
    name: String,
    description: String?,
    passingScore: Float?,
    preMessage: String?,
    postMessage: String?,
    failMessage: String?,
    showAnswers: Boolean,
    showFeedback: Boolean,
    showNavigation: Boolean,
    allowNavigation: Boolean,
    maxTimeAllowed: Long?,
    isOnePageLayout: Boolean,
    failureType: FailureType,
    gradeType: GradeType,
    allowFailure: Boolean,
    allowMultipleAttempts: Boolean,
    allowAdditionalAttemptAfterPass: Boolean?,
    maxAttempts: Int?,
    isWeighted: Boolean,
    val retakeAfterDateTime: String?,
    val questions: List<AssessmentQuestion>
) : AssessmentMeta(
    id, name, description, passingScore, preMessage, postMessage, failMessage,
    showAnswers, showFeedback, showNavigation, allowNavigation, maxTimeAllowed,
    isOnePageLayout, failureType, gradeType, allowFailure, allowMultipleAttempts, allowAdditionalAttemptAfterPass, maxAttempts, isWeighted
) {
    /**
     * This is evaluated once, when the object is built, not on each read. An empty question list
     * gives true.
     */
    val isAllQuestionAnswered = questions.find { !it.isAnswered } == null

    /**
     * Divides the summed weights of questions whose isCorrect is true by the summed weights of all
     * questions, then scales by 100. For example, weights 2, 3 and 5 with the first and last
     * correct give 7/10*100 = 70. A null isCorrect counts as wrong.
     */
    fun calculateAssessmentGrade(): Float {
        var oldWeightedScore = 0F
        var oldOverallScore = 0F
        questions.forEach {
            if (it.isCorrect == true) {
                oldWeightedScore += it.weight
            }

            oldOverallScore += it.weight
        }

        return (oldWeightedScore / oldOverallScore) * 100
    }
}

/*
 * Converts in-app assessment, question, option and grade models into their offline forms and
 * decides which correctness data and feedback they reveal. The assessment's showAnswers and
 * showFeedback flags are passed down to each question and then to its options.
 */
package com.beltezo.app.domain.type.lesson.assessment

/**
 * Builds a full attempt with all messages set to null and randomisation forced off.
 * secondsRemaining is set only when the caller passes it.
 */
fun Assessment.toAssessmentOffline(
    secondsRemaining: Long? = null,
): AssessmentOffline = with(this) {
    return AssessmentOffline(
        id = id,
        attemptId = attemptId,
        name = name,
        isExam = isWeighted,
        isSurvey = !isWeighted,
        preMessage = null,
        postMessage = null,
        failMessage = null,
        randomizeQuestions = false,
        randomizeAnswers = false,
        showAnswers = showAnswers,
        showFeedback = showFeedback,
        showNavigation = showNavigation,
        allowNavigation = allowNavigation,
        isOnePageLayout = isOnePageLayout,
        questions = questions.map { it.toQuestionsOffline(showAnswers, showFeedback) },
        secondsRemaining = secondsRemaining
    )
}

/**
 * Builds a metadata-only attempt that keeps the messages but has no questions and no remaining
 * time.
 */
fun AssessmentMeta.toAssessmentOffline(
    attemptId: String
): AssessmentOffline = with(this) {
    return AssessmentOffline(
        id = id,
        attemptId = attemptId,
        name = name,
        isExam = isWeighted,
        isSurvey = !isWeighted,
        preMessage = preMessage,
        postMessage = postMessage,
        failMessage = failMessage,
        randomizeQuestions = false,
        randomizeAnswers = false,
        showAnswers = showAnswers,
        showFeedback = showFeedback,
        showNavigation = showNavigation,
        allowNavigation = allowNavigation,
        isOnePageLayout = isOnePageLayout,
        questions = listOf(),
        secondsRemaining = null
    )
}

private fun AssessmentOption.toOptionOffline(showCorrectAnswer: Boolean) = OptionOffline(
    id = id,
    name = name,
    isCorrect = if (showCorrectAnswer) isCorrect else null
)

/**
 * Correctness appears only for answered questions. Options reveal it only with showAnswers, and
 * the question's own isCorrect appears with either flag. For example, an answered question with
 * showAnswers false and showFeedback true gets null option flags but a visible isCorrect and
 * reply. A null isCorrect selects incorrectReply, and type is stored as its enum ordinal.
 */
fun AssessmentQuestion.toQuestionsOffline(showAnswers: Boolean, showFeedback: Boolean): QuestionsOffline = with(this) {
    return QuestionsOffline(
        id = id,
        name = name,
        attachment = attachment,
        attachmentUrl = attachmentUrl,
        type = type.ordinal,
        inputType = 0,
        inputCharacterLimit = inputCharacterLimit,
        options = options.map { it.toOptionOffline(isAnswered && showAnswers) },
        response = response,
        isCorrect = if(isAnswered && (showAnswers || showFeedback)) isCorrect else null,
        reply = if(isAnswered && showFeedback) (if(isCorrect == true) correctReply else incorrectReply) else null,
        isAnswered = isAnswered,
        textAnswers = textAnswers,
        timeSpent = timeSpent
    )
}

/**
 * A passed grade gets postMessage, or the term AssessmentDefaultPostMessage when that is null, and
 * no failMessage. A failed grade gets the reverse, falling back to AssessmentDefaultFailMessage.
 */
fun AssessmentMeta.toAssessmentGradeOffline(
    attemptId: String,
    grade: AssessmentGrade
) = AssessmentGradeOffline(
    id = id,
    attemptId = attemptId,
    name = name,
    isExam = isWeighted,
    isSurvey = !isWeighted,
    postMessage = if(grade.passed) postMessage ?: "AssessmentDefaultPostMessage" else null,
    failMessage = if(!grade.passed) failMessage ?: "AssessmentDefaultFailMessage" else null,
    score = grade.grade
)

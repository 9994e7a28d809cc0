/*
 * Turns an assessment question or a survey question into a QuestionResponseRequest that carries
 * its id and recorded responses.
 */
package com.beltezo.app.domain.type.lesson.assessment

import com.beltezo.app.domain.type.lesson.survey.Question

fun AssessmentQuestion.toQuestionResponseRequest(): QuestionResponseRequest {
    return QuestionResponseRequest(id, response)
}

fun Question.toQuestionResponseRequest(): QuestionResponseRequest {
    return QuestionResponseRequest(id, responses)
}

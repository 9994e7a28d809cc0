/*
 * Describes one assessment question with its options, the learner's response and its scoring
 * weight, and works out whether the answer was right.
 */
package com.beltezo.app.domain.type.lesson.assessment

data class AssessmentQuestion(
    val id: String,
    val name: String,
    val type: QuestionType,
    val inputCharacterLimit: Int?,
    val options: List<AssessmentOption>,
    val attachmentUrl: String?,
    val attachment: String?,
    val isAnswered: Boolean,
    val correctReply: String?,
    val incorrectReply: String?,
    val response: List<String>,
    val textAnswers: List<String>,
    val timeSpent: Long,
    val weight: Float,
) {
    // Null while the question has not been answered yet.
    val isCorrect by lazy {
        if (!isAnswered) {
            null
        } else {
            when (type) {
                // For a single answer, the question counts as correct when every response id is
                // among the ids of the options marked correct.
                QuestionType.SingleAnswer -> options.filter { it.isCorrect }.map { it.id }.toSet().containsAll(response)
                // For multiple answers, the response must equal the set of correct ids exactly,
                // ignoring order and duplicates; with correct options a and b, a response of [b,
                // a, a] is correct but [a] is not.
                QuestionType.MultipleAnswer -> options.filter { it.isCorrect }.map { it.id }.toSet() == response.toSet()
                // For text, each response is matched exactly against option names, and isCorrect
                // is not consulted.
                QuestionType.Text -> options.map { it.name }.containsAll(response)
            }
        }
    }
}

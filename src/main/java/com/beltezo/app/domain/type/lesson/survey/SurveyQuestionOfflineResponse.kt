package com.beltezo.app.domain.type.lesson.survey

import b.f.a.q_2

/**
 * isAnswered defaults to response being non-empty, but the mapper passes its own value. type is a
 * SurveyQuestionType value (3–6); inputType an ordinal.
 */
class SurveyQuestionOfflineResponse(
    @q_2(name = "Id") val id: String,

    @q_2(name = "Name") val name: String,

    @q_2(name = "Attachment") val attachment: String?,

    @q_2(name = "AttachmentUrl") val attachmentUrl: String?,

    @q_2(name = "Type") val type: Int,

    @q_2(name = "InputType") val inputType: Int,

    @q_2(name = "InputCharacterLimit") val inputCharacterLimit: Int?,

    @q_2(name = "Options") val options: List<SurveyOptionOfflineResponse>,

    @q_2(name = "Response") val response: List<String>,

    @q_2(name = "IsCorrect") val isCorrect: Boolean? = null,
    @q_2(name = "Reply") val reply: String? = null,

    @q_2(name = "IsAnswered") val isAnswered: Boolean = response.isNotEmpty(),
    @q_2(name = "TextAnswers") val textAnswers: List<String> = listOf(),
    @q_2(name = "TimeSpent") val timeSpent: Long = 0L,
)

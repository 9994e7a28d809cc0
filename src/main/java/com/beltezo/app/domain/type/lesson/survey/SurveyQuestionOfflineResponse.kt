/*
 * Carries one survey question and its recorded answers in the offline JSON shape that Moshi reads
 * and writes, with type and inputType held as plain integers.
 */
package com.beltezo.app.domain.type.lesson.survey

import com.squareup.moshi.Json

/**
 * isAnswered defaults to response being non-empty, so response listOf("a") counts as answered
 * unless false is passed; textAnswers defaults empty and timeSpent to 0.
 */
class SurveyQuestionOfflineResponse(
    @Json(name = "Id") val id: String,

    @Json(name = "Name") val name: String,

    @Json(name = "Attachment") val attachment: String?,

    @Json(name = "AttachmentUrl") val attachmentUrl: String?,

    @Json(name = "Type") val type: Int,

    @Json(name = "InputType") val inputType: Int,

    @Json(name = "InputCharacterLimit") val inputCharacterLimit: Int?,

    @Json(name = "Options") val options: List<SurveyOptionOfflineResponse>,

    @Json(name = "Response") val response: List<String>,

    @Json(name = "IsCorrect") val isCorrect: Boolean? = null,
    @Json(name = "Reply") val reply: String? = null,

    @Json(name = "IsAnswered") val isAnswered: Boolean = response.isNotEmpty(),
    @Json(name = "TextAnswers") val textAnswers: List<String> = listOf(),
    @Json(name = "TimeSpent") val timeSpent: Long = 0L,
)

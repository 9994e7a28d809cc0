/*
 * Question state kept for offline use, mapped by Moshi from JSON with capitalized keys such as
 * "Id"; it holds the options, the user's responses and text answers, the correctness result and
 * the time spent.
 */
package com.beltezo.app.domain.type.lesson.assessment

import com.squareup.moshi.Json

/**
 * Nullable fields accept JSON null; the lists, type, inputType and timeSpent are declared
 * non-null.
 */
data class QuestionsOffline(
    @Json(name = "Id")
    val id: String,
    @Json(name = "Name")
    val name: String,
    @Json(name = "Attachment")
    val attachment: String?,
    @Json(name = "AttachmentUrl")
    val attachmentUrl: String?,
    @Json(name = "Type")
    val type: Int,
    @Json(name = "InputType")
    val inputType: Int,
    @Json(name = "InputCharacterLimit")
    val inputCharacterLimit: Int?,
    @Json(name = "Options")
    val options: List<OptionOffline>,
    @Json(name = "Response")
    val response: List<String>,
    @Json(name = "IsCorrect")
    val isCorrect: Boolean?,
    @Json(name = "Reply")
    val reply: String?,
    @Json(name = "IsAnswered")
    val isAnswered: Boolean?,
    @Json(name = "TextAnswers")
    val textAnswers: List<String>,
    @Json(name = "TimeSpent")
    val timeSpent: Long,
)

/*
 * One selectable answer option, serialized by Moshi; IsCorrect defaults to null.
 */
package com.beltezo.app.domain.type.lesson.survey

import com.squareup.moshi.Json

class SurveyOptionOfflineResponse(
    @Json(name = "Id") val id: String,
    @Json(name = "Name") val name: String?,
    @Json(name = "IsCorrect") val isCorrect: Boolean? = null
)

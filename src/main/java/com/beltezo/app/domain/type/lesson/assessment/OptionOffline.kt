/*
 * Holds one answer option decoded from capitalized JSON keys; isCorrect may be null.
 */
package com.beltezo.app.domain.type.lesson.assessment

import com.squareup.moshi.Json

data class OptionOffline(
    @Json(name = "Id") val id: String,
    @Json(name = "Name") val name: String,
    @Json(name = "IsCorrect") val isCorrect: Boolean?
)

/*
 * Holds one id/value pair, read by Moshi from the JSON keys "Id" and "Value".
 */
package com.beltezo.app.domain.type.lesson

import com.squareup.moshi.Json

data class IdValue(
    @Json(name = "Id") val id: String,
    @Json(name = "Value") val value: String
)

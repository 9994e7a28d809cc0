/*
 * Maps a JSON object's "Terms" array into a list of IdValue pairs.
 */
package com.beltezo.app.domain.type.lesson

import com.squareup.moshi.Json

data class TranslationResponse(
    @Json(name = "Terms")
    val terms: List<IdValue>
)

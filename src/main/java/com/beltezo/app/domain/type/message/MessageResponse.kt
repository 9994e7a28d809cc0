/*
 * Response body whose _embedded JSON object Moshi maps onto embeddedMessages through the @Json
 * name.
 */
package com.beltezo.app.domain.type.message

import com.squareup.moshi.Json

data class MessageResponse(
    val limit: Int,
    val offset: Int,
    val returnedItems: Int,
    val totalItems: Int,
    @Json(name = "_embedded") val embeddedMessages: EmbeddedMessages
)

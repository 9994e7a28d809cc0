/*
 * Sealed base for messages with a parsed send time, so a when over its subclasses can be
 * exhaustive.
 */
package com.beltezo.app.domain.type.message

import java.time.ZonedDateTime

sealed class Message(
    val id: String,
    val isRead: Boolean,
    val message: String,
    val sendDate: ZonedDateTime,
    val sender: String?,
    val senderAvatarUri: String?,
    val subject: String
)

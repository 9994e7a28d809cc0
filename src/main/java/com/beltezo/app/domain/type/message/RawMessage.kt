/*
 * Message as received, with priority and system flags and sendDate kept as text, unlike Message's
 * ZonedDateTime.
 */
package com.beltezo.app.domain.type.message

data class RawMessage(
    val id: String,
    val isPriority: Boolean,
    val isRead: Boolean,
    val isSystemMessage: Boolean,
    val message: String,
    val sendDate: String,
    val sender: String?,
    val senderAvatarUri: String?,
    val subject: String
)

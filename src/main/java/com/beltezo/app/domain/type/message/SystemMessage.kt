/*
 * Message subtype with the same forwarding constructor as PriorityMessage, so only its type tells
 * the two apart.
 */
package com.beltezo.app.domain.type.message

import java.time.ZonedDateTime

class SystemMessage(
    id: String,
    isRead: Boolean,
    message: String,
    sendDate: ZonedDateTime,
    sender: String?,
    senderAvatarUri: String?,
    subject: String
) : Message(
    id,
    isRead,
    message,
    sendDate,
    sender,
    senderAvatarUri,
    subject
)

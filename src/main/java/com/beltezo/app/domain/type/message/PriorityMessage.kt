/*
 * Message subtype that forwards each constructor argument unchanged and in order to Message; it
 * adds no state, only a distinct type.
 */
package com.beltezo.app.domain.type.message

import java.time.ZonedDateTime

class PriorityMessage(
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
        subject,
    )

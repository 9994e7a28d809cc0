package app.message;

import kotlin.jvm.internal.Intrinsics;

import java.time.ZonedDateTime;

/**
 * A message entity.
 */
public final class Message2 {
    public final String id;
    /**
     * If this is a priority message.
     */
    public final boolean isPriority;
    /**
     * If the message was read.
     */
    public final boolean isRead;
    /**
     * If it is System message.
     */
    public final boolean isSystemMessage;
    /**
     * The message body.
     */
    public final String message;
    /**
     * The date message was sent.
     */
    public final ZonedDateTime sendDate;
    /**
     * The message sender
     */
    public final String sender;
    /**
     * Sender avatar uri
     */
    public final String senderAvatarUri;
    /**
     * The message subject.
     */
    public final String subject;

    /**
     * id, message, sendDate and subject are rejected when null, while sender and senderAvatarUri
     * may be null. equals and hashCode are not overridden, so instances compare by identity.
     */
    public Message2(String id, boolean isPriority, boolean isRead, boolean isSystemMessage, String message,
            ZonedDateTime sendDate, String sender, String senderAvatarUri, String subject) {
        Intrinsics.checkNotNullParameter(id, "id");
        Intrinsics.checkNotNullParameter(message, "message");
        Intrinsics.checkNotNullParameter(sendDate, "sendDate");
        Intrinsics.checkNotNullParameter(subject, "subject");
        this.id = id;
        this.isPriority = isPriority;
        this.isRead = isRead;
        this.isSystemMessage = isSystemMessage;
        this.message = message;
        this.sendDate = sendDate;
        this.sender = sender;
        this.senderAvatarUri = senderAvatarUri;
        this.subject = subject;
    }
}

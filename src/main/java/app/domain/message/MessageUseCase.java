/*
 * Holds the LMS source used for messages; the constructor rejects a null source.
 */
package app.domain.message;

import app.data.lms.LmsSource;

import kotlin.jvm.internal.Intrinsics;

public final class MessageUseCase {
    public final LmsSource messageRepository;

    public MessageUseCase(LmsSource messageRepository) {
        Intrinsics.checkNotNullParameter(messageRepository, "messageRepository");
        this.messageRepository = messageRepository;
    }
}

/*
 * Turns a stored message row into a domain message, choosing the type from the row's flags, and
 * exposes a lazily created UTC ISO formatter built by IsoFormatterProvider.
 */
package app.data.mapper.message;

import app.message.Message2;

import com.beltezo.app.domain.type.message.Message;
import com.beltezo.app.domain.type.message.PriorityMessage;
import com.beltezo.app.domain.type.message.SystemMessage;

import kotlin.Lazy;
import kotlin.LazyKt;
import kotlin.jvm.internal.Intrinsics;

public final class MessageMapper {
    public static final Lazy<java.time.format.DateTimeFormatter> isoFormatter = LazyKt.lazy(IsoFormatterProvider.instance);

    public static final Message getMessage(Message2 entity) {
        Intrinsics.checkNotNullParameter(entity, "<this>");
        // Priority is checked first, so a row flagged both priority and system becomes a
        // PriorityMessage.
        if (entity.isPriority) {
            return new PriorityMessage(entity.id, entity.isRead, entity.message, entity.sendDate, entity.sender, entity.senderAvatarUri, entity.subject);
        }
        if (entity.isSystemMessage) {
            return new SystemMessage(entity.id, entity.isRead, entity.message, entity.sendDate, entity.sender, entity.senderAvatarUri, entity.subject);
        }
        // A row with neither flag set is not mapped; the RuntimeException carries the row's text
        // so the bad row can be found.
        throw new RuntimeException("unknown message " + entity);
    }
}

package app.data.mapper.message

import app.message.Message2 as MessageEntity
import app.network.api.AccountApi
import app.data.lms.LmsSource
import com.beltezo.app.data.db.AppDatabase
import java.time.Instant
import java.time.ZoneId
import java.time.ZonedDateTime

internal class MessageRepositoryImpl(
    private val accountApi: AccountApi,
    db: AppDatabase,
) : LmsSource {

    val messageDao = db.getResultDao()

    /**
     * Replaces nothing explicitly. It inserts whatever the server returns for the read filter and
     * page.
     */
    override suspend fun fetchMessage(onlyUnread: Boolean, page: Int) {
        val rawMessages = accountApi.getMessages(onlyUnread, page)
        // One send date that fails to parse throws before insert runs, so none of the page is
        // stored.
        messageDao.insert(rawMessages.embeddedMessages.messages.map {
            // Messages without a send date are dated at the epoch
            val sendDate = it.sendDate?.let { date -> MessageMapper.isoFormatter.value.parse(date, Instant::from) } ?: Instant.EPOCH
            MessageEntity(
                it.id,
                it.isPriority,
                it.isRead,
                it.isSystemMessage,
                it.message,
                ZonedDateTime.ofInstant(sendDate, ZoneId.systemDefault()),
                it.sender,
                it.senderAvatarUri,
                it.subject,
            )
        })
    }
}

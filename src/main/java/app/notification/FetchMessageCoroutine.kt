/*
 * Wraps one repository message fetch so a caller can run it as a suspend call.
 */
package app.notification

import app.data.mapper.message.MessageRepositoryImpl
import com.beltezo.app.presentation.notification.NotificationListViewModel

class FetchMessageCoroutine(
    private val viewModel: NotificationListViewModel,
    private val refresh: Boolean
) {
    /**
     * The second argument is fixed at 0; the cast throws ClassCastException for any other
     * repository implementation.
     */
    suspend operator fun invoke() {
        (viewModel.messagesUseCase.messageRepository as MessageRepositoryImpl).fetchMessage(refresh, 0)
    }
}

/*
 * Adapts a flow of stored message entity lists into a flow of priority message lists, mapping each
 * entity through MessageMapper.getMessage as each list arrives.
 */
package app.data.mapper.message

import app.message.Message2 as MessageEntity
import com.beltezo.app.domain.type.message.PriorityMessage
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

class PriorityMessageFlow constructor(
    private val upstream: Flow<List<MessageEntity>>,
) : Flow<List<PriorityMessage>> {

    override suspend fun collect(collector: FlowCollector<List<PriorityMessage>>) = upstream.collect(
        PriorityMessageCollector(collector)
    )

    class PriorityMessageCollector(
        private val downstream: FlowCollector<List<PriorityMessage>>,
    ) : FlowCollector<List<MessageEntity>> {
        // Every entity must map to a PriorityMessage, otherwise the cast throws ClassCastException
        // and ends collection.
        override suspend fun emit(value: List<MessageEntity>) = downstream.emit(value.map { MessageMapper.getMessage(it) as PriorityMessage })
    }
}

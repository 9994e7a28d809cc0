/*
 * Adapts a flow of stored message entity lists into system message lists, converting each entity
 * with MessageMapper.getMessage inside a wrapping collector.
 */
package app.data.mapper.message

import app.message.Message2 as MessageEntity
import com.beltezo.app.domain.type.message.SystemMessage
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

class SystemMessageFlow constructor(
    private val upstream: Flow<List<MessageEntity>>,
) : Flow<List<SystemMessage>> {

    override suspend fun collect(collector: FlowCollector<List<SystemMessage>>) = upstream.collect(
        SystemMessageCollector(collector)
    )

    class SystemMessageCollector(
        private val downstream: FlowCollector<List<SystemMessage>>,
    ) : FlowCollector<List<MessageEntity>> {
        // Each mapped entity has to be a SystemMessage, or the cast throws ClassCastException and
        // collection stops.
        override suspend fun emit(value: List<MessageEntity>) = downstream.emit(value.map { MessageMapper.getMessage(it) as SystemMessage })
    }
}

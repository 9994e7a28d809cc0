/*
 * Filters an upstream flow of term lists, forwarding each list to the collector only when it holds
 * at least one entry.
 */
package app.data.repository.languages

import app.language.LanguageTermEntity
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

internal class NonEmptyTermsFlow(private val upstream: Flow<List<LanguageTermEntity>>) : Flow<List<LanguageTermEntity>> {
    override suspend fun collect(collector: FlowCollector<List<LanguageTermEntity>>) =
        upstream.collect(object : FlowCollector<List<LanguageTermEntity>> {
            override suspend fun emit(value: List<LanguageTermEntity>) {
                // Empty lists are skipped silently and upstream collection keeps going.
                if (value.isNotEmpty()) collector.emit(value)
            }
        })
}

/*
 * Maps each upstream term list to an id-to-value map and emits it downstream.
 */
package app.data.repository.languages

import app.language.LanguageTermEntity
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

internal class TermsLanguageMapFlow(private val upstream: Flow<List<LanguageTermEntity>>) : Flow<Map<String, String>> {
    override suspend fun collect(collector: FlowCollector<Map<String, String>>) =
        upstream.collect(object : FlowCollector<List<LanguageTermEntity>> {
            override suspend fun emit(value: List<LanguageTermEntity>) {
                // Duplicate ids keep the last value; an empty list emits an empty map.
                collector.emit(value.associate { term -> Pair(term.id, term.value) })
            }
        })
}

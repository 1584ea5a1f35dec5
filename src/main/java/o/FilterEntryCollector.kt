/*
 * Passes downstream only the FilterSet stored under one key, or an empty FilterSet when that key
 * is missing.
 */
package o

import kotlinx.coroutines.flow.FlowCollector

class FilterEntryCollector(
    private val collector: FlowCollector<FilterSet>,
    private val key: String
) : FlowCollector<Map<String, FilterSet>> {
    override suspend fun emit(value: Map<String, FilterSet>) {
        collector.emit(value.getOrElse(key) { FilterSet(emptyMap()) })
    }
}

/*
 * Narrows a flow of filter maps to one key's FilterSet by collecting the source through a new
 * FilterEntryCollector on each collect call.
 */
package o

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

class FilterEntryFlow(
    private val flow: Flow<Map<String, FilterSet>>,
    private val key: String
) : Flow<FilterSet> {

    override suspend fun collect(collector: FlowCollector<FilterSet>) {
        flow.collect(FilterEntryCollector(collector, key))
    }
}

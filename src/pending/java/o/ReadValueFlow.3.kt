package o

import com.fasterxml.jackson.core.type.TypeReference

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

class ReadValueFlow(
    private val flow: Flow<String>,
    private val reference: TypeReference<Map<String, Any?>>
) : Flow<Map<String, Any?>> {
    /**
     * Each upstream JSON string becomes one map; a parse failure ends collection with that
     * exception.
     */
    override suspend fun collect(collector: FlowCollector<Map<String, Any?>>) {
        flow.collect(
            ReadValueCollector(collector, reference)
        )
    }
}

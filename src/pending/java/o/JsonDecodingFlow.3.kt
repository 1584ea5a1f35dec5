/*
 * Each collect call wraps the downstream collector in a JsonDecodingCollector and collects the
 * wrapped flow through it, so every upstream value is decoded as it arrives.
 */
package o

import com.fasterxml.jackson.core.type.TypeReference
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

/**
 * Flow that decodes the JSON strings of the wrapped flow
 */
internal class JsonDecodingFlow(private val flow: Flow<Any?>,
                                private val reference: TypeReference<*>) : Flow<List<Map<String, Any?>>> {

    override suspend fun collect(collector: FlowCollector<List<Map<String, Any?>>>) {
        val jsonCollector = JsonDecodingCollector(collector, reference)
        flow.collect(jsonCollector)
    }
}

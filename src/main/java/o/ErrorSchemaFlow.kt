/*
 * Adapts a flow of untyped values into a flow of string-keyed map lists. Each collected value is
 * converted by the shared Jackson mapper using the given type reference and then emitted
 * downstream.
 */
package o

import com.fasterxml.jackson.core.type.TypeReference
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import shared.RemoteApi as RemoteConfig

internal class ErrorSchemaFlow(
    private val source: Flow<Any>,
    private val reference: TypeReference<List<Map<String, Any>>>,
) : Flow<List<Map<String, Any>>> {
    override suspend fun collect(collector: FlowCollector<List<Map<String, Any>>>) {
        source.collect(
            object : FlowCollector<Any> {
                override suspend fun emit(value: Any) {
                    // If a value cannot be converted, convertValue throws, and that exception ends
                    // the collection.
                    collector.emit(RemoteConfig.mapper().convertValue(value, reference))
                }
            },
        )
    }
}

/*
 * Cold flow that turns JSON strings from the source flow into lists of maps. Each collect wraps
 * the downstream collector in a new TypeDecodingCollector.
 */
package o

import com.fasterxml.jackson.core.type.TypeReference
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

class TypeDecodingFlow internal constructor(private val flow: Flow<String>, private val reference: TypeReference<List<Map<String, Any>>>) : Flow<List<Map<String, Any>>> { override suspend fun collect(collector: FlowCollector<List<Map<String, Any>>>) { flow.collect(TypeDecodingCollector(collector, reference)) } }

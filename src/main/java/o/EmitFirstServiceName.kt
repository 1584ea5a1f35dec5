/*
 * Looks up a stored response by URL path, parameter hash and category, decodes it into a map, and
 * emits only the first result, or null if the pipeline yields nothing.
 */
package o

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.firstOrNull
import kotlinx.coroutines.flow.flowOn
import core.PrireRoRepository
import common.ServiceName
import kotlinx.coroutines.flow.map

suspend fun FlowCollector<Map<String, Any?>?>.emitFirstServiceName(
        rc: PrireRoRepository,
        urlPath: String, 
        params: Map<String, *>) {
    
    // Parameters are keyed by hash code alone, so equal maps give the same key.
    val paramsHash = params.hashCode()

    // Without an event, the category id falls back to an empty string.
    val categoryId = rc.event?.appEIDPID ?: ""

    val typeRef = MapTypeReference()

    // Stored entries become ServiceName values, and consecutive duplicates are dropped; flowOn
    // moves all of this upstream work onto the I/O dispatcher.
    val flow: Flow<Map<String, Any?>?> = rc.storage().httpService().fetch(urlPath, paramsHash, categoryId)
            .map { it?.let { stored -> ServiceName(stored.body) } }
            .distinctUntilChanged()
            .let { NameExtractingFlow(it) }
            .let { DecodingFlow(it, typeRef) }
            . let { 
                @Suppress("UNCHECKED_CAST") 
                it as Flow<Map<String, Any?>?>
            }
            .flowOn(rc.ioDispatcher())

    // firstOrNull cancels the upstream after one value, so later updates are never observed.
    val firstOrNull = flow.firstOrNull()
    emit(firstOrNull)
}

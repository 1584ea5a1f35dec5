package o

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.firstOrNull
import kotlinx.coroutines.flow.flowOn

suspend fun FlowCollector<Map<String, Any?>?>.emitFirstServiceName(
        rc: ApiClient,
        urlPath: String, 
        params: Map<String, *>) {
    
    // The lookup key is the params' hashCode, so equal maps give the same key.
    val paramsHash = params.hashCode()

    // Without an event, the empty category id is used.
    val categoryId = if (rc.hasEvent) rc.event.appEIDPID else ""

    val typeRef = MapTypeReference()

    val flow: Flow<Map<String, Any?>?> = rc.database.dao().observe(urlPath, paramsHash, categoryId)
            .distinctUntilChanged()
            .let { ServiceNameFlow(it) }
            .let { DecodingFlow(it, typeRef) }
            . let { 
                @Suppress("UNCHECKED_CAST") 
                it as Flow<Map<String, Any?>?>
            }
            .flowOn(rc.dispatcher)

    // Suspends until the first decoded value arrives; the result is null only if the flow
    // completes empty.
    val firstOrNull = flow.firstOrNull()
    emit(firstOrNull)
}

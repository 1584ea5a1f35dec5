/*
 * Fetches stored responses for eventId through the repository's HTTP service and emits the first
 * non-null body converted into a Map<String, Any>, or null when the fetch flow ends without one.
 */
package o

import com.fasterxml.jackson.core.type.TypeReference
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.filterNotNull
import kotlinx.coroutines.flow.firstOrNull
import kotlinx.coroutines.flow.flowOn
import kotlinx.coroutines.flow.map
import core.PrireRoRepository

class SessionEventCollector(
    private val client: PrireRoRepository,
    private val eventId: String,
    private val headers: Map<*, *>,
) {
    suspend fun FlowCollector<Map<String, Any>?>.collectEvents() {
        // An anonymous subclass keeps the Map<String, Any> type arguments at runtime so
        // convertValue knows the target type.
        val reference = object : TypeReference<Map<String, Any>>() {}
        // Only the header map's hashCode is passed. An empty string is sent when client.event or
        // its appEIDPID is null. flowOn runs the upstream fetch, filtering and mapping on
        // ioDispatcher, and firstOrNull cancels the upstream after the first mapped value.
        emit(
            client.storage().httpService().fetch(
                eventId,
                headers.hashCode(),
                client.event?.appEIDPID ?: ""
            )
                .distinctUntilChanged()
                .filterNotNull()
                .map { ApiClient.objectMapper().convertValue(it.body, reference) }
                .flowOn(client.ioDispatcher())
                .firstOrNull()
        )
    }
}

package o

import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.firstOrNull
import kotlinx.coroutines.flow.flowOn

class AppEventLoader(
    private val key: ApiClient,
    private val path: String,
    private val map: Map<*, *>
) {
    suspend operator fun invoke(collector: FlowCollector<Any?>, value: Any?) {
        // Only the map's hash reaches the query, so equal maps always select the same events.
        val wo = map.hashCode()
        // Stays empty when the event is not yet set.
        var req = ""
        // The event id is only part of the query once the event has been set
        if (key::event.isInitialized) {
            req = key.event.appEIDPID
        }
        // firstOrNull cancels the query after the first decoded list and emits null if none
        // arrives; flowOn runs query and decoding on key.dispatcher.
        collector.emit(
            EventDecodingFlow(
                EventJsonFlow(key.database.eventDao().eventsFor(path, wo, req).distinctUntilChanged()),
                BlockInfoListTypeToken()
            ).flowOn(key.dispatcher).firstOrNull()
        )
    }
}

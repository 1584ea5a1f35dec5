package o

import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.firstOrNull
import kotlinx.coroutines.flow.flowOn

internal suspend fun FlowCollector<Map<String, Any>?>.emitFirstServiceResult(
    client: ApiClient,
    serviceId: String
) {
    val event = client.event
    // Without an event, the query uses an empty pid.
    val pid = if (event != null) event.appEIDPID else ""
    val reference = EventMapReference()

    val queryFlow = client.database.store()
        .query(serviceId, 0, pid)
        .distinctUntilChanged()

    val resultFlow = ReadValueFlow(ServiceNameFlow(queryFlow), reference)
        .flowOn(client.dispatcher)

    // Takes only the first item and cancels upstream; emits null if the query completes empty.
    emit(resultFlow.firstOrNull())
}

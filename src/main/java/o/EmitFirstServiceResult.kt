/*
 * Reads the stored response for a service, turns each stored body into a map through the
 * ServiceNameFlow and ReadValueFlow wrappers, and emits only the first map, or null when none
 * arrives.
 */
package o

import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.firstOrNull
import kotlinx.coroutines.flow.flowOn
import core.PrireRoRepository
import common.ServiceName
import kotlinx.coroutines.flow.map

internal suspend fun FlowCollector<Map<String, Any?>?>.emitFirstServiceResult(
    client: PrireRoRepository,
    serviceId: String
) {
    val event = client.event
    val pid = if (event != null) event.appEIDPID else ""
    val reference = EventMapReference()

    val queryFlow = client.storage().httpService().fetch(serviceId, 0, pid)
        .map { it?.let { stored -> ServiceName(stored.body) } }
        .distinctUntilChanged()

    // Null entries are skipped before parsing, and fetching and parsing run on the client's IO
    // dispatcher.
    val resultFlow = ReadValueFlow(ServiceNameFlow(queryFlow), reference)
        .flowOn(client.ioDispatcher())

    // firstOrNull stops collecting after the first map, so later stored updates are never seen.
    emit(resultFlow.firstOrNull())
}

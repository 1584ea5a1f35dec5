package o

import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.firstOrNull
import kotlinx.coroutines.flow.flowOn
import core.PrireRoRepository
import common.ServiceName
import kotlinx.coroutines.flow.map

class AppEventLoader(
    private val key: PrireRoRepository,
    private val path: String,
    private val map: Map<*, *>
) {
    suspend operator fun invoke(collector: FlowCollector<Any?>, value: Any?) {
        // Only the map's hash reaches the query, so equal maps always select the same events.
        val wo = map.hashCode()
        // Stays empty while no event is active.
        val req = key.event?.appEIDPID ?: ""
        // firstOrNull cancels the query after the first decoded list and emits null if none
        // arrives; flowOn runs query and decoding on key.ioDispatcher().
        collector.emit(
            EventDecodingFlow(
                NameExtractingFlow(key.storage().httpService().fetch(path, wo, req).map { it?.let { stored -> ServiceName(stored.body) } }.distinctUntilChanged()),
                BlockInfoListTypeToken()
            ).flowOn(key.ioDispatcher()).firstOrNull()
        )
    }
}

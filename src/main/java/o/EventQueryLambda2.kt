package o

import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.firstOrNull
import kotlinx.coroutines.flow.flowOn
import kotlinx.coroutines.flow.map
import core.PrireRoRepository
import common.ServiceName

/**
 * Runs [query] for the current event's app EID/PID, decodes the first result
 * as a list of maps and emits it to the collector.
 */
internal class EventQueryLambda2(
    private val key: PrireRoRepository,
    private val query: String
) {

    /**
     * Emits exactly one value: the first decoded result, or null if the query flow completes
     * without one. The value argument is ignored.
     */
    @Suppress("UNUSED_PARAMETER")
    suspend operator fun invoke(collector: FlowCollector<Any?>, value: Any?) {
        // The event is lateinit; the EID/PID stays empty while it is not set
        var appEidPid: String = ""
        // Catching this lets the query run before the event is set instead of failing.
        try {
            appEidPid = key.event?.appEIDPID ?: ""
        } catch (e: UninitializedPropertyAccessException) {
        }

        // flowOn runs the query, deduplication and decoding on the IO dispatcher; firstOrNull stops
        // observing after one item.
        val database = key.storage().httpService()

        // Observe the query results for this EID/PID
        val keyValueFlow = database.fetch(query, 0, appEidPid).map { it?.let { stored -> ServiceName(stored.body) } }

        // distinctUntilChanged
        val distinct = keyValueFlow.distinctUntilChanged()

        // Wrap as a flow of strings for the JSON decoding pipeline
        val wrapperFlow = StringFlowWrapper(distinct)

        // Jackson deserialization: MapListTypeReference + JsonDecodingCollector
        val mappedFlow = JsonDecodingFlow(wrapperFlow, MapListTypeReference())

        // flowOn context
        val contextFlow = mappedFlow.flowOn(key.ioDispatcher())

        // firstOrNull()
        val result = contextFlow.firstOrNull()

        // Emit to downstream collector
        collector.emit(result)
    }
}

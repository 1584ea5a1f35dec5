package o

import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.firstOrNull
import kotlinx.coroutines.flow.flowOn
import kotlinx.coroutines.flow.map
import core.PrireRoRepository
import common.ServiceName

/**
 * The second argument is ignored; each invocation runs a fresh query.
 */
class EventNameQueryLambda: suspend (FlowCollector<List<Map<String, Any?>>?>, Any?) -> Unit
{
    private val key:PrireRoRepository

    private val s:String

    constructor(
        key:PrireRoRepository,
        event:String
    ){
        this.key = key
        this.s = event
    }



    override suspend operator fun invoke(
        collector: FlowCollector<List<Map<String, Any?>>?>,
        it: Any?
    ) {
        // flowOn runs the query, name extraction and decoding on the IO dispatcher; firstOrNull then
        // cancels them after one item.
        val result = key.storage().httpService().fetch(s, 0, key.event?.appEIDPID ?: "").map { it?.let { stored -> ServiceName(stored.body) } }.distinctUntilChanged()
        // Emits the first decoded list, or null when the query yields nothing
        collector.emit(
            JsonDecodingFlow(NameExtractingFlow(result), MapListTypeReference())
                .flowOn(key.ioDispatcher()).firstOrNull()
        )
    }
}

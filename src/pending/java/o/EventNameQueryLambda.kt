package o

import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.firstOrNull
import kotlinx.coroutines.flow.flowOn

/**
 * The second argument is ignored; each invocation runs a fresh query.
 */
class EventNameQueryLambda: suspend (FlowCollector<List<Map<String, Any>>?>, Any?) -> Unit
{
    private val key:EventQueryParams

    private val s:String

    constructor(
        key:EventQueryParams,
        event:String
    ){
        this.key = key
        this.s = event
    }



    override suspend operator fun invoke(
        collector: FlowCollector<List<Map<String, Any>>?>,
        it: Any?
    ) {
        // flowOn runs the query, name extraction and decoding on key.context; firstOrNull then
        // cancels them after one item.
        val result = key.database.dao().queryEventNames(s, 0, key.event?.appEIDPID ?: "").distinctUntilChanged()
        // Emits the first decoded list, or null when the query yields nothing
        collector.emit(
            JsonDecodingFlow(NameExtractingFlow(result), EventMapListTypeReference())
                .flowOn(key.context).firstOrNull()
        )
    }
}

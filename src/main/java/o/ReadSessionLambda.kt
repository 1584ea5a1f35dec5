package o

import com.fasterxml.jackson.core.type.TypeReference
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.firstOrNull
import kotlinx.coroutines.flow.flowOn
import core.PrireRoRepository
import kotlinx.coroutines.flow.map

// Emits the first decoded record read for the key, or null when there is none.
internal class ReadSessionLambda(private val support: PrireRoRepository, private val s: String) : suspend (FlowCollector<Map<String, Any?>?>, Any?) -> Unit {
    override suspend operator fun invoke(collector: FlowCollector<Map<String, Any?>?>, value: Any?) {
        val event = support.event
        // Without an event, the query falls back to an empty string.
        val appEidPid = if (event != null) event.appEIDPID else ""
        val reference = object : TypeReference<Map<String, Any?>>() {}
        // firstOrNull cancels after the first decoded record, so nothing later is parsed. flowOn
        // moves the query and parsing onto support.ioDispatcher().
        collector.emit(support.storage().httpService().fetch(s, 0, appEidPid)
            .map { it?.let { stored -> ServiceNameHolder(stored.body) } }
            .distinctUntilChanged()
            .let { DecodingFlow(StringExtractingFlow(it), reference) }
            .flowOn(support.ioDispatcher())
            .firstOrNull())
    }

}

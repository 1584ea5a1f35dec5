/*
 * Fallback for a failed remote block fetch, used by the pending SourceLoadCoroutine as the catch
 * handler of its GET branch. It reads the stored HTTP response for the URL under the event's app
 * EID/PID and wraps each body in ServiceName. Repeats are dropped, nulls are filtered through
 * EidFlow, and the rest is decoded with BlockListDecodingFlow on the IO dispatcher. The first
 * decoded value is emitted, or null if none arrives, and the failure cause itself is never
 * inspected.
 */
package o

import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.firstOrNull
import kotlinx.coroutines.flow.flowOn
import core.PrireRoRepository
import common.ServiceName
import kotlinx.coroutines.flow.map

class RepositoryFetchFunction(private val repository: PrireRoRepository, private val url: String) :
    suspend (FlowCollector<Any?>, Throwable) -> Unit {
    // On failure, emits the first locally stored response for the URL instead.
    override suspend fun invoke(collector: FlowCollector<Any?>, cause: Throwable) {
        // Without a current event, the lookup key falls back to an empty app EID/PID string.
        val eidPid = repository.event?.appEIDPID ?: ""
        val reference = BlockInfoListTypeRef()
        // firstOrNull suspends until the first decoded value or until the stored flow completes,
        // then stops collecting it; flowOn moves the fetch and decoding onto the repository's IO
        // dispatcher.
        collector.emit(
            repository.storage().httpService().fetch(url, 0, eidPid)
                .map { it?.let { stored -> ServiceName(stored.body) } }
                .distinctUntilChanged()
                .let { EidFlow(it) }
                .let { BlockListDecodingFlow(it, reference) }
                .flowOn(repository.ioDispatcher())
                .firstOrNull(),
        )
    }
}

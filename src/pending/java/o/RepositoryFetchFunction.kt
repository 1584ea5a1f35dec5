package o

import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.firstOrNull
import kotlinx.coroutines.flow.flowOn

class RepositoryFetchFunction(private val repository: Repository, private val url: String) :
    suspend (FlowCollector<Any?>, Throwable) -> Unit {
    // On failure, emits the first locally stored response for the URL instead.
    override suspend fun invoke(collector: FlowCollector<Any?>, cause: Throwable) {
        // Without an event, an empty string is passed in place of the event's pid.
        val eidPid = if (repository.hasEvent) repository.event.appEIDPID else ""
        val reference = CachedBlockInfoListTypeRef()
        // Emits exactly one item, which is null when nothing is stored for the URL, and then the
        // flow completes.
        collector.emit(
            repository.api.dao().observe(url, 0, eidPid)
                .distinctUntilChanged()
                .let { EidFlow(it) }
                .let { BlockListDecodingFlow(it, reference) }
                .flowOn(repository.dispatcher)
                .firstOrNull(),
        )
    }
}

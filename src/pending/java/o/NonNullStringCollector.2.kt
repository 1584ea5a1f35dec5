package o

import kotlinx.coroutines.flow.FlowCollector

class NonNullStringCollector<in T>(private val collector: FlowCollector<String>) : FlowCollector<T> {

    /**
     * Non-SearchResult items throw ClassCastException, and null items or null text are dropped.
     */
    override suspend fun emit(value: T) =
            (value as SearchResult?)?.let { it.text?.let { collector.emit(it) } } ?: Unit
}

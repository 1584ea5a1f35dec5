package o

import common.CachedResponse
import kotlinx.coroutines.flow.FlowCollector

/**
 * Passes on the text of each result (a stored response's body), skipping results without text.
 * Non-result items throw ClassCastException; downstream never receives null.
 */
class NonNullStringCollector<in T>(private val collector: FlowCollector<String>) : FlowCollector<T> {
    override suspend fun emit(value: T) {
        val text = (value as CachedResponse?)?.body
        if (text != null) {
            collector.emit(text)
        }
    }
}

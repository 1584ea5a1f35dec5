package o

import kotlinx.coroutines.flow.FlowCollector

/** Passes on the text of each result, skipping results without text. */
class NonNullStringCollector<T>(
    private val collector: FlowCollector<String>
) : FlowCollector<TextResult?> {
    override suspend fun emit(value: TextResult?) {
        val text = value?.text
        // Null results and null text are dropped; downstream never receives null.
        if (text != null) {
            collector.emit(text)
        }
    }
}

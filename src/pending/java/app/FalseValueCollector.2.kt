package app

import kotlinx.coroutines.flow.FlowCollector

// Passes on only the values that are false.
class FalseValueCollector<T>(
    private val collector: FlowCollector<T>
) : FlowCollector<Boolean> {

    override suspend fun emit(value: Boolean) {
        // True values are dropped, so downstream only ever sees false.
        if (!value) {
            collector.emit(value as T)
        }
    }
}

package app

import kotlinx.coroutines.flow.FlowCollector

// Passes only false values on to the downstream collector
class FalseValueCollector(private val downstream: FlowCollector<Boolean>): FlowCollector<Boolean> {
    override suspend fun emit(value: Boolean) {
        // True values are discarded; false values keep their order.
        if(!value) downstream.emit(value)
    }
}

package o

import kotlinx.coroutines.flow.FlowCollector

class CollectorAdapter<T>(private val delegate: FlowCollector<Any>) : FlowCollector<Any?> {

    override suspend fun emit(value: Any?) {
        val s = (value as ValueHolder?)?.value
        if (s != null) {
            delegate.emit(s)
        }
    }
}

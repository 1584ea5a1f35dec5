package o

import kotlinx.coroutines.flow.FlowCollector

/**
 * A value that is neither null nor a ServiceNameEntry throws ClassCastException.
 */
class ServiceNameCollector(
    private val collector: FlowCollector<String>
) : FlowCollector<Any?> {
    // Entries without a service name are skipped
    override suspend fun emit(value: Any?) {
        (value as ServiceNameEntry?)?.serviceName?.let { collector.emit(it) }
    }
}

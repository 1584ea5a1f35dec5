package o

import kotlinx.coroutines.flow.FlowCollector

/**
 * Forwards only present service names from holders to the downstream string collector.
 */
class ServiceNameCollector(
    private val collector: FlowCollector<String>
) : FlowCollector<ServiceNameHolder?> {
    // Skips null holders and holders without a name
    override suspend fun emit(value: ServiceNameHolder?) {
        value?.serviceName?.let { collector.emit(it) }
    }
}

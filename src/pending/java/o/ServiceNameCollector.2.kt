package o

import kotlinx.coroutines.flow.FlowCollector
import common.ServiceName

/**
 * Emits non-null [ServiceName.name] values from a service-name flow.
 */
internal class ServiceNameCollector(private val collector: FlowCollector<String>) : FlowCollector<ServiceName?> {

    override suspend fun emit(value: ServiceName?) {
        // Null values are skipped, so downstream may get fewer items than upstream.
        value?.value?.let { collector.emit(it) }
    }
}

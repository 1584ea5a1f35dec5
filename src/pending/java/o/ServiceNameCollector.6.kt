/*
 * Forwards each incoming ServiceName's name downstream as a String.
 */
package o

import kotlinx.coroutines.flow.FlowCollector
import common.ServiceName

class ServiceNameCollector<T : ServiceName?> internal constructor(private val collector: FlowCollector<String>) : FlowCollector<T> {
    override suspend fun emit(value: T) {
        val name: ServiceName? = value
        // name?.name is null both for a null value and for a null name, so one check drops both.
        val serviceName = name?.name
        if (serviceName != null) { collector.emit(serviceName) }
    }
}

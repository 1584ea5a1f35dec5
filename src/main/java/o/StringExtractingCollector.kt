/*
 * Forwards the name of each holder downstream, dropping null holders and null names.
 */
package o

import kotlinx.coroutines.flow.FlowCollector

internal class StringExtractingCollector(
    private val collector: FlowCollector<String>
) : FlowCollector<ServiceNameHolder?> {
    override suspend fun emit(value: ServiceNameHolder?) {
        value?.name?.let { collector.emit(it) }
    }
}

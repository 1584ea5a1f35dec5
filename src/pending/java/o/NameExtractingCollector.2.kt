/*
 * Forwards the name of each incoming EventName downstream; when the value is null, nothing is
 * emitted.
 */
package o

import kotlinx.coroutines.flow.FlowCollector

class NameExtractingCollector(
    private val collector: FlowCollector<String>
) : FlowCollector<EventName?> {

    override suspend fun emit(value: EventName?) {
        val name = value?.name
        name?.let {
            collector.emit(it)
        }
    }
}

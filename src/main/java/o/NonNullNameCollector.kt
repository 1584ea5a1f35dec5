/*
 * Adapts a string collector to accept NameHolder items.
 */
package o

import kotlinx.coroutines.flow.FlowCollector

internal class NonNullNameCollector<T>(
    private val collector: FlowCollector<String>
) : FlowCollector<T> {

    // Forwards only names that are present.
    override suspend fun emit(holder: T) {
        // Items must be NameHolder or null; anything else throws ClassCastException.
        val nameHolder = holder as NameHolder?
        nameHolder?.name?.let { collector.emit(it) }
    }
}

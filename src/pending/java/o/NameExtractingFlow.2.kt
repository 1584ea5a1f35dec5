/*
 * Turns optional EventNames into their names, collecting upstream through a
 * NameExtractingCollector on each collect; nulls emit nothing.
 */
package o

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

class NameExtractingFlow(
    private val upstream: Flow<EventName?>
) : Flow<String> {
    override suspend fun collect(collector: FlowCollector<String>) {
        val decoder = NameExtractingCollector(collector)
        upstream.collect(decoder)
    }
}

/*
 * Turns nullable name holders into plain names via NonNullNameCollector, skipping null holders and
 * names.
 */
package o

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

internal class NameFlow(
    private val source: Flow<NameHolder?>
) : Flow<String> {

    override suspend fun collect(collector: FlowCollector<String>) {
        source.collect(NonNullNameCollector(collector))
    }
}

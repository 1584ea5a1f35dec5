/*
 * Turns a flow of optional holders into a flow of their names via StringExtractingCollector; nulls
 * emit nothing.
 */
package o

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

internal class StringExtractingFlow(
    private val flow: Flow<ServiceNameHolder?>
) : Flow<String> {
    override suspend fun collect(collector: FlowCollector<String>) {
        flow.collect(StringExtractingCollector(collector))
    }
}

package app

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

// Flow that keeps only the false values of the wrapped flow
class FalseValueFlow(private val flow: Flow<Boolean>) : Flow<Boolean> {
    /**
     * Every collection wraps the downstream collector, so only false values reach it.
     */
    override suspend fun collect(collector: FlowCollector<Boolean>) {
        // Every collect starts a new collection of the wrapped flow.
        flow.collect(FalseValueCollector(collector))
    }
}

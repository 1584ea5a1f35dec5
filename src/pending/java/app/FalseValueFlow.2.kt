package app

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

class FalseValueFlow(
    private val flow: Flow<Boolean>
) : Flow<Boolean> {

    /**
     * Every collection wraps the downstream collector, so only false values reach it.
     */
    override suspend fun collect(collector: FlowCollector<Boolean>) {
        flow.collect(FalseValueCollector(collector))
    }
}

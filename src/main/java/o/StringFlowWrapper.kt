package o

import common.ServiceName
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

/**
 * Flow of strings that collects the upstream [flow] through a [CollectorAdapter]
 * around the target collector.
 */
internal class StringFlowWrapper(
    private val flow: Flow<ServiceName?>
) : Flow<String> {

    /**
     * Every collect wraps the target in a fresh adapter, so separate collections share no adapter
     * state.
     */
    override suspend fun collect(collector: FlowCollector<String>) {
        flow.collect(CollectorAdapter<Any?>(collector))
    }
}

package shared

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

/**
 * Flow of the values of another flow, let through only while the state of [holder] is set.
 *
 * @param flow - flow emitting the values
 * @param holder - owner of the state that gates the values.
 */
public class StateGatedFlow(
    private val flow: Flow<Boolean>,
    private val holder: StateHolder
) : Flow<Boolean> {
    override suspend fun collect(collector: FlowCollector<Boolean>) {
        // Gating is applied per value rather than once at collection, so one collection can pass
        // some values and drop others.
        flow.collect(StateGatedCollector(collector, holder))
    }
}

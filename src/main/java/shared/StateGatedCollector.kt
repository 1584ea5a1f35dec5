package shared

import kotlinx.coroutines.flow.FlowCollector

/**
 * Passes each value on to [collector] only while the state of [holder] is set.
 */
public class StateGatedCollector<T>(
    private val collector: FlowCollector<T>,
    private val holder: StateHolder
) : FlowCollector<T> {
    override suspend fun emit(value: T) {
        // Values arriving while the state is null are dropped, not buffered, and the check runs
        // again for every value.
        if (holder.state.current != null) {
            collector.emit(value)
        }
    }
}

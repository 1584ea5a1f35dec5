package o

import androidx.compose.runtime.MutableState
import kotlinx.coroutines.flow.FlowCollector

/**
 * Keeps the started interactions that were neither stopped nor cancelled yet and publishes
 * through [isInteracting] whether any of them is still active.
 */
internal class ItemCollector(
    private val interactions: MutableList<StartInteraction>,
    private val isInteracting: MutableState<Boolean>
) : FlowCollector<Interaction> {
    /**
     * Stop and cancel remove their start by equality; an unmatched one changes nothing, since
     * remove then just returns false.
     */
    override suspend fun emit(value: Interaction) {
        when (value) {
            is StartInteraction -> interactions.add(value)
            is StopInteraction -> interactions.remove(value.startInteraction)
            is CancelInteraction -> interactions.remove(value.startInteraction)
        }
        // The flag is recomputed after every event, so it is true while any start remains.
        isInteracting.value = interactions.isNotEmpty()
    }
}

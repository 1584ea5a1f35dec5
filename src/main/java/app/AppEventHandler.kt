package app

import com.prirero.android.domain.data.model.PrireRoEvent

/**
 * Interface of handlers of [PrireRoEvent]s
 */
interface AppEventHandler {
    /**
     * Determines whether the handler is available
     *
     * @return true if the handler is available, false otherwise
     */
    suspend fun isAvailable(): Boolean

    /**
     * Handles the given event.
     *
     * @param event The PrireRoEvent to handle
     * @param addCustomAttribute Callback passed to the handler
     */
    suspend fun handle(event: PrireRoEvent, addCustomAttribute: () -> Unit)
}

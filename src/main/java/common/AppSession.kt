package common

import androidx.lifecycle.MutableLiveData
import com.prirero.android.domain.data.model.PrireRoEvent
import shared.AppGraph

/**
 * The app's session as ComponentManager reads it: whether the device is connected ([connectivity],
 * set by the network receiver) and the event that is active now.
 */
class AppSession {
    /** Whether the device is connected, as the network receiver last saw it; no value before that. */
    val connectivity = MutableLiveData<Boolean>()

    /** The active event (AppGraph's); throws UninitializedPropertyAccessException while none is. */
    val currentEventRemote: PrireRoEvent
        get() = AppGraph.eventSession().activeEvent
            ?: throw UninitializedPropertyAccessException("No current event")
}

package o

import androidx.lifecycle.MutableLiveData
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob

/** Holds the lifecycle of the running video call, which the call activity (shown in picture-in-picture) follows. */
object PipActivityTracker {
    private val lifecycle = CallLifecycle()

    @JvmStatic
    fun getLifecycle(): CallLifecycle = lifecycle
}

/**
 * The running video call: [closeRequests] gets a value when the call can't go on because it is full
 * (the call activity then shows its full dialog); [leave] ends this device's part in the call, on
 * [scope] and [dispatcher], which outlive the activity that finishes meanwhile.
 */
class CallLifecycle {
    val closeRequests = MutableLiveData<Unit>()
    val scope = CoroutineScope(SupervisorJob())
    val dispatcher: CoroutineDispatcher = Dispatchers.Default

    /** Stops publishing this device's camera and microphone to the call. */
    suspend fun leave() {
        CoordinatorRegistry.coordinator.publisherState.value = null
    }
}

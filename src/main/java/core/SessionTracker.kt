package core

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.ProcessLifecycleOwner

/** Whether the user is in the app: a session is active while one of its activities is started. */
object SessionTracker {
    @JvmStatic
    fun isSessionActive(): Boolean =
        ProcessLifecycleOwner.get().lifecycle.currentState.isAtLeast(Lifecycle.State.STARTED)
}

// The setter that o/RumDebugListenerAction calls on compose runtime's MutableState.
package o

import androidx.compose.runtime.MutableState

object RumDebugListener {
    /** Sets [state] to [value]. */
    @JvmStatic
    fun <T> read(state: MutableState<T>, value: T) {
        state.value = value
    }
}

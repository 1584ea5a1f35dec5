// Compose runtime's MutableState under the name that the decompiled copies give it (o/RumDebugListenerAction's
// flag; o/CreateDebugTextView, o/RefreshIndicatorState, o/AnimationState and o/onResourceSent name it too), and
// the setter that o/RumDebugListenerAction calls on it.
package o

import androidx.compose.runtime.MutableState

typealias `RowScopeInstance$weight$$inlined$debugInspectorInfo$1`<T> = MutableState<T>

object RumDebugListener {
    /** Sets [state] to [value]. */
    @JvmStatic
    fun <T> read(state: MutableState<T>, value: T) {
        state.value = value
    }
}

package o

import androidx.compose.runtime.MutableState

/**
 * `o/ToggleTrueLambda`, `o/ToggleFalseLambda` and `o/SelectAndCloseLambda`'s name for a Compose state
 * (the list screen's menu: expanded or not).
 */
typealias BooleanProperty<T> = MutableState<T>

/** Declared nowhere in the first commit; written from the lambdas above: opens or closes the list screen's menu. */
object ListScreen {
    @JvmStatic
    fun setExpanded(state: BooleanProperty<Boolean>, expanded: Boolean) {
        state.value = expanded
    }
}

/*
 * Expands the shared state by calling ListScreen.setExpanded with true on every invocation.
 */
package o

import androidx.compose.runtime.MutableState

class ToggleTrueLambda(
    private val state: MutableState<Boolean>
) : () -> Unit {

    override fun invoke() {
        ListScreen.setExpanded(
            state,
            true
        )
    }
}

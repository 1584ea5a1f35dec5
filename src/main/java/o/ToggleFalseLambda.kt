/*
 * Collapses the shared state by calling ListScreen.setExpanded with false on every invocation.
 */
package o

import androidx.compose.runtime.MutableState

internal class ToggleFalseLambda(
    private val state: MutableState<Boolean>
) : () -> Unit {

    override fun invoke() {
        ListScreen.setExpanded(
            state,
            false
        )
    }
}

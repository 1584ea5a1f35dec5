/*
 * Collapses the shared expanded state, then passes the selection to onSelect; a non-String
 * argument throws ClassCastException.
 */
package o

import androidx.compose.runtime.MutableState

internal class SelectAndCloseLambda(
    private val onSelect: (String) -> Unit,
    private val state: MutableState<Boolean>
) : (Any?) -> Unit {

    override fun invoke(selected: Any?) {
        val id = selected as String
        ListScreen.setExpanded(
            state,
            false
        )
        onSelect(id)
    }
}

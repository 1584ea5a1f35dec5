package o

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.material.Text
import androidx.compose.ui.Modifier

/**
 * The rows of the debug list whose compiled item bodies are o/ANRExceptionFourItemsDefault4 and
 * o/ANRExceptionTenItemsDefault4 (the list's own composable is not in the first commit). Declared
 * nowhere; written from those bodies, with only the rows they call. No line describes a row, so each
 * row's layout is chosen: the plainest composable that shows what the body hands it.
 */
object ANRException {
    /**
     * One item's card: the item's text inside the card [modifier] the body builds. The [callback] the body
     * hands on takes two arguments that no line names, so the card holds it and does not call it.
     */
    @Suppress("UNUSED_PARAMETER")
    fun itemCard(
        item: UiRumDebugListenerItem, callback: Function2<*, *, *>, modifier: Modifier,
        composer: Composer, changed: Int, defaults: Int,
    ) = runComposable(composer, 0) {
        Box(modifier) { Text(item.toString()) }
    }

    /** One listener: its text, across the row; a tap hands the listener to [action]. */
    @Suppress("UNUSED_PARAMETER")
    fun listenerRow(listener: UiRumDebugListener, action: (UiRumDebugListener) -> Unit, composer: Composer, changed: Int) =
        runComposable(composer, 0) {
            Text(listener.toString(), Modifier.fillMaxWidth().clickable { action(listener) })
        }
}

/** An item the debug list shows on a card; the body reads none of its members. */
interface UiRumDebugListenerItem

/** A listener the debug list shows, one row each; the body reads none of its members. */
interface UiRumDebugListener

/**
 * What the listener list hands each row (the body's `VitalFrameCallback`, a name that stands for the
 * card element's model marker): the action a row's tap runs. The action's shape is chosen: it gets the
 * tapped listener.
 */
class DebugListenerActions(@JvmField val action: (UiRumDebugListener) -> Unit)

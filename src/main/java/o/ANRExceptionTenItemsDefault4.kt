/*
 * Draws one row of a lazy list of listeners. It merges change flags for the scope and the index
 * into the mask, and skips the row when the composer allows it. Otherwise it draws the item at
 * that index with the stored action.
 */
package o

import androidx.compose.foundation.lazy.LazyItemScope

class ANRExceptionTenItemsDefault4(
    private val list: List<UiRumDebugListener>,
    private val vitalFrameCallback: DebugListenerActions,
) : Function4<LazyItemScope, Int, Composer, Int, Unit> {

    override fun invoke(p1: LazyItemScope, p2: Int, p3: Composer, p4: Int) {
        var i = if (p4 and 14 == 0) {
            (if (p3.changed(p1)) 4 else 2) or p4
        } else {
            p4
        }
        if (p4 and 112 == 0) {
            i = i or (if (p3.changedInt(p2)) 32 else 16)
        }
        // Skip the item when its arguments are unchanged and the composer allows skipping
        if (i and 731 == 146 && p3.isSkipping()) {
            p3.skipToGroupEnd()
            return
        }
        val f = list.get(p2)
        ANRException.listenerRow(f, this.vitalFrameCallback.action, p3, 8)
    }
}

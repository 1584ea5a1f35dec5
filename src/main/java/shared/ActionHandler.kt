package shared

import o.PrireRoUri

/**
 * Declared nowhere in the first commit: runs a bottom bar item's action (a function map) with no
 * screen of its own, as `BottomNavigationViewModel.addTabIdParams` hands them on; an agenda row's
 * click actions come through it too (the adapter's callers also name it MediaItemHelper.addAction,
 * ActionDispatcher.dispatch).
 */
object ActionHandler {
    @JvmStatic
    fun handle(action: Map<String, Any?>) {
        PrireRoUri.fromMap(action).toFunction().execute(null)
    }
}

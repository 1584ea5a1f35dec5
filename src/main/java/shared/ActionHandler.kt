package shared

import androidx.fragment.app.Fragment
import o.PrireRoUri

/**
 * Declared nowhere in the first commit: runs a bottom bar item's action (a function map) on the
 * fragment that shows the bar, as `BottomNavigationViewModel.addTabIdParams` hands them on; an
 * agenda row's click actions come through it too, on the fragment that shows the row (the adapter's
 * callers also name it MediaItemHelper.addAction, ActionDispatcher.dispatch).
 */
object ActionHandler {
    @JvmStatic
    fun handle(action: Map<String, Any?>, fragment: Fragment) {
        PrireRoUri.fromMap(action).toFunction().execute(fragment)
    }
}

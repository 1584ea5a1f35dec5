/*
 * Posts a MenuItemRunnable to the UI thread only while this$0 has an activity and is added; always
 * returns null.
 */
package o

import android.view.MenuItem
import com.prirero.android.fragments.`NavFragment$2`

class MenuItemUiTask(
  private val fragment: `NavFragment$2`,
  private val menuItem: MenuItem
) : Function0<Any?> {
  override fun invoke(): Any? {
    fragment.`this$0`.activity?.let {
      if (fragment.`this$0`.isAdded) {
        it.runOnUiThread(MenuItemRunnable(menuItem))
      }
    }
    return null
  }
}

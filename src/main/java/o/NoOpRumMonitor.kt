/*
 * Menu click listener that hands its fixed navigation action to the fragment.
 */
package o

import android.view.MenuItem
import com.prirero.android.models.actions.NavigationBarAction

class NoOpRumMonitor(
        private val fragment: com.prirero.android.fragments.utils.NavFrg<*>, private val action: NavigationBarAction): MenuItem.OnMenuItemClickListener {

    override fun onMenuItemClick(item: MenuItem): Boolean {
        fragment.handleNavigationAction(action)
        // Returning true marks the click as handled.
        return true
    }

}

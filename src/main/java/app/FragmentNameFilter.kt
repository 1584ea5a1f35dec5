package app

import androidx.fragment.app.Fragment

import com.bumptech.glide.manager.SupportRequestManagerFragment
import com.datadog.android.rum.tracking.AcceptAllSupportFragments
import com.prirero.android.PrireRoNavHostFragment
import com.prirero.android.bottombar.BottomNavigationNavFragment
import shared.ViewNameProvider
import common.AppLog as DebugLog

/**
 * A class to track view relative to [Fragments][Fragment], forcing the naming and preventing
 * some fragments from triggering view events.
 */
class FragmentNameFilter : AcceptAllSupportFragments() {

    /**
     * Glide's request-manager fragment and the two navigation container fragments are excluded, so
     * they never trigger view events.
     */
    override fun accept(component: Fragment): Boolean {
        return component !is SupportRequestManagerFragment &&
            component !is PrireRoNavHostFragment &&
            component !is BottomNavigationNavFragment
    }

    override fun getViewName(component: Fragment): String? {
        val viewName = when (component) {
            is ViewNameProvider -> {
                // Check if there is a custom name present, else fallback to the default view name
                if (component.viewName.isNotEmpty()) {
                    component.viewName
                } else {
                    super.getViewName(component)
                }
            }

            else -> super.getViewName(component)
        }
        // Logs every resolved name, including a null result from the default lookup.
        DebugLog.log("view name: $viewName")
        return viewName
    }
}

/*
 * Navigation host fragment that reports "nav-host" as its view name and, when its controller is
 * created, adds a ChromeCustomTabsNavigator to that controller.
 */
package com.prirero.android

import androidx.navigation.NavHostController
import androidx.navigation.fragment.NavHostFragment
import com.prirero.android.utils.fragments.ChromeCustomTabsNavigator
import shared.ViewNameProvider

class PrireRoNavHostFragment : NavHostFragment(), ViewNameProvider {
    override val viewName = "nav-host"
    override fun onCreateNavHostController(navController: NavHostController) {
        super.onCreateNavHostController(navController)

        // The navigator is added only when a context is attached; without one, only the navigators
        // set up by super are present.
        context?.let {
            val navigator = ChromeCustomTabsNavigator(it)
            navController.navigatorProvider.addNavigator(navigator)
        }
    }
}

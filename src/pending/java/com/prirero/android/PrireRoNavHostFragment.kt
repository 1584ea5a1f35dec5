package com.prirero.android

import androidx.navigation.fragment.NavHostFragment
import com.prirero.android.utils.fragments.ChromeCustomTabsNavigator
import o.`AndroidViewHolder$onNestedPreFling$1`
import o.`setOnDensityChanged$ui_release`
import shared.ViewNameProvider

class PrireRoNavHostFragment : NavHostFragment(), ViewNameProvider {
    override val viewName = "nav-host"
    override fun onCreateNavHostController(navController: `setOnDensityChanged$ui_release`) {
        super.onCreateNavHostController(navController)

        context?.let {
            val navigator = ChromeCustomTabsNavigator(it)
            navController.RemoteActionCompatParcelizer.write(`AndroidViewHolder$onNestedPreFling$1`.write.write(navigator.javaClass), navigator)
        }
    }
}

package com.prirero.android

import androidx.fragment.app.Fragment
import androidx.navigation.NavOptions
import androidx.navigation.Navigator

/**
 * Declared nowhere in the first commit: opens a screen built as a fragment (its arguments set) at
 * its destination of the activity's nav graph, as the legal requirements open a PDF.
 */
class FragmentOpener(private val activity: PrireRoActivity) {
    fun open(destinationId: Int, fragment: Fragment, navOptions: NavOptions?, extras: Navigator.Extras?) {
        activity.navController?.navigate(destinationId, fragment.arguments, navOptions, extras)
    }
}

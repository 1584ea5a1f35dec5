/*
 * Shows or hides the hosting activity's loading indicator according to the boolean "enabled"
 * parameter.
 */
package com.prirero.android.functions

import androidx.fragment.app.Fragment

import com.prirero.android.PrireRoActivity

class ShowLoadingIndicatorFunction : PrireRoFunction() {

    override fun execute(root: Fragment) {
        // Does nothing when there is no activity or it is not a PrireRoActivity.
        val activity = root.activity as? PrireRoActivity ?: return
        val parameters = getParameters()
        // A missing or non-boolean value counts as false, which hides the indicator.
        val enabled = parameters["enabled"] as? Boolean ?: false
        activity.showLoadingIndicator(enabled)
    }
}

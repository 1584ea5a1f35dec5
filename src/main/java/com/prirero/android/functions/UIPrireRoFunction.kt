package com.prirero.android.functions

import android.content.Intent
import androidx.fragment.app.Fragment
import androidx.lifecycle.Lifecycle
import androidx.navigation.NavDirections
import androidx.navigation.fragment.NavHostFragment
import com.prirero.android.PrireRoActivity
import common.ErrorReporter

abstract class UIPrireRoFunction : PrireRoFunction() {

    open fun addTopFragment(fragment: Fragment, navDirections: NavDirections) {
        try {
            // Navigates in place only when the activity is at least RESUMED; otherwise the
            // directions are handed to PrireRoActivity as extras.
            if (fragment.activity?.lifecycle?.currentState?.let { it >= Lifecycle.State.RESUMED } == true) {
                val controller = NavHostFragment.findNavController(fragment)
                controller.navigate(navDirections)
            } else {
                val intentMain = Intent(fragment.context, PrireRoActivity::class.java)
                // Brings an existing PrireRoActivity forward instead of stacking another one.
                intentMain.flags = (Intent.FLAG_ACTIVITY_REORDER_TO_FRONT)
                intentMain.putExtra("NAV_DIRECTIONS_ID", navDirections.actionId)
                intentMain.putExtra("NAV_DIRECTIONS_BUNDLE", navDirections.arguments)
                // With no context the start is skipped silently.
                fragment.context?.startActivity(intentMain)
            }
        } catch (ex: Exception) {
            ErrorReporter.report(ex)
        }
    }
}

/*
 * Pops the hosting navigation graph back to the home destination and keeps home on the stack; any
 * exception on the way, including missing parameters, goes to ErrorReporter instead of
 * propagating.
 */
package com.prirero.android.functions

import android.text.TextUtils
import androidx.fragment.app.Fragment
import androidx.navigation.fragment.NavHostFragment
import com.reckitt.eventapp.R
import common.ErrorReporter

class ShowNavFunction : UIPrireRoFunction() {

    override fun execute(frg: Fragment) {
        try {
            val map = this.parameters!!
            val screenNavId = map["nav_id"] as String?

            if (TextUtils.isEmpty(screenNavId)) {
                val screenId = map["_id"]
            }
            val navController = NavHostFragment.findNavController(frg)

            // Pops back to the home destination and keeps it.
            navController.popBackStack(R.id.fragment_home, false, false)
        } catch (e: Exception) {
            ErrorReporter.report(e)
        }
    }
}

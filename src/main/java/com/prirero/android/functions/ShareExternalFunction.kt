/*
 * Passes the nested "params" map to ShareHelper so the given fragment can share externally.
 */
package com.prirero.android.functions

import androidx.fragment.app.Fragment

import com.prirero.android.helpers.ShareHelper

import common.ErrorReporter

class ShareExternalFunction : PrireRoFunction() {

    override fun execute(fragment: Fragment) {
        try {
            // A missing or non-map "params" value does nothing. The later cast is unchecked, so
            // non-string keys are not caught here.
            val params = getParameters()["params"] as? Map<*, *>
            if (params != null) {
                @Suppress("UNCHECKED_CAST")
                ShareHelper().shareExternal(fragment, params as Map<String, Any?>)
            }
        } catch (e: Exception) {
            ErrorReporter.report(e)
        }
    }
}

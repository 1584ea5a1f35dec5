/*
 * Runs the "openDocument" app script with this function's parameters, or an empty map when there
 * are none. Any exception raised while doing so is reported, not thrown.
 */
package com.prirero.android.functions

import androidx.fragment.app.Fragment
import com.prirero.android.appscripts.AppScriptsExecutor
import internal.ServiceLocator
import common.ErrorReporter

class OpenDocumentFunction : PrireRoFunction() {
    override fun execute(fragment: Fragment) {
        try {
            val executor: AppScriptsExecutor = ServiceLocator.getAppScriptsExecutor()
            executor.executeAppScript("openDocument", parameters ?: mapOf())
        } catch (e: Exception) {
            ErrorReporter.report(e)
        }
    }
}

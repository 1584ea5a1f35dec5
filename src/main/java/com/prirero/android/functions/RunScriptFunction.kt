/*
 * Runs an app script named by the "path" parameter through the service locator's script executor,
 * passing the "params" parameter converted to a map.
 */
package com.prirero.android.functions

import androidx.fragment.app.Fragment

import com.prirero.android.helpers.CouchTyper

import common.ErrorReporter
import internal.ServiceLocator

class RunScriptFunction : PrireRoFunction() {

    override fun execute(mFrg: Fragment?) {
        val params = getParameters()
        // A missing path becomes an empty string and is still passed to the executor.
        val path = params["path"]?.toString() ?: ""
        // If the "params" value cannot be converted, the script receives an empty map.
        val scriptParams = CouchTyper.toMap<String, Any?>(params["params"], CouchTyper.FAIL.LOG) ?: emptyMap()
        // Only the execution is guarded; its errors are reported, not rethrown.
        try {
            ServiceLocator.getAppScriptsExecutor().executeAppScript(path, scriptParams)
        } catch (e: Exception) {
            ErrorReporter.report(e)
        }
    }
}

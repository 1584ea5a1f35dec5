package com.prirero.android.functions

import androidx.fragment.app.Fragment
import com.prirero.android.appscripts.AppScriptsExecutor
import common.AppComponents
import common.ErrorReporter

class OpenDocumentFunction : PrireRoFunction() {
    override fun execute(fragment: Fragment) {
        try {
            val executor: AppScriptsExecutor = AppComponents.appScriptsExecutor()
            executor.executeAppScript("openDocument", parameters ?: mapOf())
        } catch (e: Exception) {
            ErrorReporter.report(e)
        }
    }
}

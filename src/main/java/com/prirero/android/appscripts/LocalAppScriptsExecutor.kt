/*
 * Runs an app script in-process by finding the NavigationAction whose path equals the script's
 * path and calling its handler. Both entry points do this only when the repository has a current
 * event and the feature config enables local app scripts. They return null when those conditions
 * fail, when no action matches, or when the handler throws, in which case the exception is logged.
 */
package com.prirero.android.appscripts

import com.prirero.android.models.AppScriptInfo
import common.AppLog as Logger
import core.FeatureConfig
import core.PrireRoApp
import core.PrireRoRepository
import internal.TrHelper

class LocalAppScriptsExecutor(
    val configurationManager: FeatureConfig,
    val repository: PrireRoRepository = PrireRoApp.prireRoRepository(),
    val trHelper: TrHelper = TrHelper(),
) {

    /**
     * Inline with a reified T so the handler's result can be cast to the caller's type; a result
     * of another type yields null instead of an exception.
     */
    inline fun <reified T> executeSourceLoadLocally(appScriptInfo: AppScriptInfo): T? {
        if (repository.event != null && configurationManager.isLocalAppScriptsEnabled()) {
            val appScriptFlowMatchingNavigationAction =
                NavigationAction.values().find { it.path == appScriptInfo.path }
                    ?: return null
            return kotlin.runCatching {
                appScriptFlowMatchingNavigationAction.handleSourceLoad(
                    repository.event!!,
                    appScriptInfo,
                    trHelper,
                    configurationManager,
                )
            }.onFailure {
                Logger.log("Exception in executeSourceLoadLocally: $it")
            }.getOrNull() as? T
        }
        return null
    }

    @Suppress("NULLABILITY_MISMATCH_BASED_ON_JAVA_ANNOTATIONS")
    fun executeAppScriptFlowLocally(appScriptInfo: AppScriptInfo): Map<String, Any>? {
        var events: List<*>? = null
        if (repository.event != null && configurationManager.isLocalAppScriptsEnabled()) {
            val appScriptFlowMatchingNavigationAction =
                NavigationAction.values().find { it.path == appScriptInfo.path }
                    ?: return null
            events = runCatching {
                appScriptFlowMatchingNavigationAction.handleAppScript(
                    repository.event!!,
                    appScriptInfo,
                    trHelper,
                )
            }.getOrElse {
                Logger.log("Exception in localAppScriptExecution: $it")
                null
            }
        }

        return events?.let { mapOf("events" to it) }
    }
}

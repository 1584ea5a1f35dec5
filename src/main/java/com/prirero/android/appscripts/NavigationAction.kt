package com.prirero.android.appscripts

import com.prirero.android.domain.data.model.PrireRoEvent
import com.prirero.android.models.AppScriptInfo
import core.FeatureConfig
import internal.TrHelper

/**
 * The app scripts that can run on the device instead of on the server, each under the script path
 * it replaces. The first commit names none, so every app script runs on the server.
 */
enum class NavigationAction(val path: String) {
    ;

    /** The data that the script at [path] gives for a data source load. */
    abstract fun handleSourceLoad(event: PrireRoEvent, info: AppScriptInfo, trHelper: TrHelper,
                                  configurationManager: FeatureConfig): Any?

    /** The events that the script at [path] gives for an app-script flow. */
    abstract fun handleAppScript(event: PrireRoEvent, info: AppScriptInfo, trHelper: TrHelper): List<*>?
}

package com.prirero.android.appscripts

import com.prirero.android.models.AppScriptInfo
import common.ClassResolver
import common.ErrorReporter
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.launch
import o.ApiClient
import shared.AppGraph

/**
 * Runs the event's app scripts: an [AppScriptInfo] names a script on the event's node (its path)
 * and the params it is posted with. The script's URL comes from the same hidden URL builder that
 * the home data and the JavaScript data sources use (`write(nodeUrl, eid, path)`), so a script
 * only runs once that builder resolves.
 */
class AppScriptsExecutor(private val apiClient: ApiClient = ApiClient()) {
    private val scope = CoroutineScope(SupervisorJob() + Dispatchers.Main)

    fun executeAppScript(path: String, params: Map<String, Any?>) =
        executeAppScript(AppScriptInfo.fromPathAndParams(path, params))

    /** Posts the script in the background; [onError] runs on the main thread when it fails. */
    @JvmOverloads
    fun executeAppScript(appScriptInfo: AppScriptInfo, onError: (() -> Unit)? = null) {
        scope.launch {
            try {
                executeAppScriptFlow<Any>(appScriptInfo)
            } catch (e: Throwable) {
                ErrorReporter.report(e)
                onError?.invoke()
            }
        }
    }

    /** Posts the script and returns its "response", decoded as [T]. */
    suspend fun <T> executeAppScriptFlow(appScriptInfo: AppScriptInfo): T? {
        val event = AppGraph.eventSession().activeEvent ?: return null
        val url = try {
            (ClassResolver.resolve(0, 32, 5466.toChar()) as Class<*>)
                .getMethod("write", String::class.java, String::class.java, String::class.java)
                .invoke(null, event.nodeUrl, event.eid, appScriptInfo.path) as String
        } catch (e: Throwable) {
            throw e.cause ?: e
        }
        val body = apiClient.request("POST", url, appScriptInfo.params) ?: return null
        @Suppress("UNCHECKED_CAST")
        return (ApiClient.objectMapper().readValue(body, Map::class.java)["response"]) as T?
    }
}

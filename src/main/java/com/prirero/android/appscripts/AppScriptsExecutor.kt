package com.prirero.android.appscripts

import android.content.Intent
import androidx.localbroadcastmanager.content.LocalBroadcastManager
import com.fasterxml.jackson.module.kotlin.jacksonTypeRef
import com.prirero.android.models.AppScriptInfo
import common.ClassResolver
import common.ErrorReporter
import core.IdlingResource
import core.PrireRoApp
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.collect
import kotlinx.coroutines.flow.emptyFlow
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.flowOn
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.launch
import o.ApiClient
import o.AppScriptIdleSuspend
import o.ConvertingFlow
import shared.AppContext
import shared.AppGraph

/**
 * Runs the event's app scripts: an [AppScriptInfo] names a script on the event's node (its path)
 * and the params it is posted with. The script's URL comes from the same hidden URL builder that
 * the home data and the JavaScript data sources use (`write(nodeUrl, eid, path)`), so a script
 * only runs once that builder resolves. A script that the device can run itself
 * ([LocalAppScriptsExecutor]) is not posted.
 */
class AppScriptsExecutor(
    @PublishedApi internal val apiClient: ApiClient = ApiClient(),
    private val localAppScriptsExecutor: LocalAppScriptsExecutor? = null,
) {
    private val scope = CoroutineScope(SupervisorJob() + Dispatchers.Main)

    fun executeAppScript(path: String, params: Map<String, Any?>) =
        executeAppScript(AppScriptInfo.fromPathAndParams(path, params))

    /** Runs the script in the background; [onError] runs on the main thread when it fails. */
    @JvmOverloads
    fun executeAppScript(appScriptInfo: AppScriptInfo, onError: ((Throwable) -> Unit)? = null) =
        executeAppScript(appScriptInfo, onError, null)

    /** As above; [onDone] runs on the main thread once the script has run. */
    fun executeAppScript(appScriptInfo: AppScriptInfo, onError: ((Throwable) -> Unit)?, onDone: (() -> Unit)?) {
        scope.launch {
            try {
                executeAppScriptFlow<Any>(appScriptInfo).collect()
                onDone?.invoke()
            } catch (e: Throwable) {
                onError?.invoke(e)
            }
        }
    }

    /**
     * The script's "response", decoded as [T]: run on the device when it can be (its events are
     * handled and nothing is emitted), else posted; a failure is reported and thrown on.
     */
    inline fun <reified T> executeAppScriptFlow(appScriptInfo: AppScriptInfo): Flow<T> {
        val localResult = getLocalAppScriptsExecutor().executeAppScriptFlowLocally(appScriptInfo)
        if (localResult != null) {
            handleEvents(localResult)
            return emptyFlow()
        }
        getEspressoIdlingResource()
        @Suppress("UNCHECKED_CAST")
        val scriptFlow = flow(`AppScriptsExecutor$executeAppScriptFlow$1`(this, appScriptInfo, null)
                as suspend FlowCollector<Any?>.() -> Unit)
            .catch(`AppScriptsExecutor$executeAppScriptFlow$2`(null, this, null)
                as suspend FlowCollector<Any?>.(Throwable) -> Unit)
            .onEach(`AppScriptsExecutor$executeAppScriptFlow$3`(this, null, null) as suspend (Any?) -> Unit)
        return ConvertingFlow(`AppScriptsExecutor$executeAppScriptFlow$$inlined$mapNotNull$1`(scriptFlow), jacksonTypeRef<T>())
            .onEach(idleStep())
            .flowOn(getDispatcher())
    }

    /** The step on each decoded answer: the script's load is over for the idling resource. */
    @PublishedApi
    internal fun idleStep(): suspend (Any?) -> Unit = { AppScriptIdleSuspend(this)(it) }

    /** Posts the script to its URL and returns the decoded body of the reply (null when empty). */
    suspend fun post(appScriptInfo: AppScriptInfo): Map<*, *>? {
        val event = AppGraph.eventSession().activeEvent ?: return null
        val url = try {
            (ClassResolver.resolve(0, 32, 5466.toChar()) as Class<*>)
                .getMethod("write", String::class.java, String::class.java, String::class.java)
                .invoke(null, event.nodeUrl, event.eid, appScriptInfo.path) as String
        } catch (e: Throwable) {
            throw e.cause ?: e
        }
        val body = apiClient.request("POST", url, appScriptInfo.params) ?: return null
        return ApiClient.objectMapper().readValue(body, Map::class.java)
    }

    /**
     * Runs the "events" of a script's result: each event's target (a function URI, or a map with
     * its "target") goes out as the app's execute-function broadcast.
     */
    fun handleEvents(result: Map<String, Any?>) {
        val events = result["events"] as? List<*> ?: return
        val broadcasts = LocalBroadcastManager.getInstance(AppContext.get())
        for (event in events) {
            val target = (if (event is Map<*, *>) event["target"] else event) as? String ?: continue
            broadcasts.sendBroadcast(Intent(EXECUTE_FUNCTION).putExtra("target", target))
        }
    }

    /**
     * Runs the active event's on-show scripts, as the app comes into view: each entry of its
     * config's "onshow_appscripts" (key name chosen; a script's path, or a map with its "path" and
     * "params"). Nothing runs while no event is active.
     */
    fun executeOnShowAppScripts() {
        val scripts = AppGraph.eventSession().activeEvent?.eventConfig?.get("onshow_appscripts") as? List<*> ?: return
        for (script in scripts) {
            when (script) {
                is String -> executeAppScript(script, emptyMap())
                is Map<*, *> -> executeAppScript(
                    script["path"] as? String ?: continue,
                    (script["params"] as? Map<*, *>)?.entries?.associate { it.key.toString() to it.value } ?: emptyMap()
                )
            }
        }
    }

    fun getLocalAppScriptsExecutor(): LocalAppScriptsExecutor =
        localAppScriptsExecutor ?: PrireRoApp.localAppScriptsExecutor()

    fun getEspressoIdlingResource(): IdlingResource = PrireRoApp.espressoIdlingResource()

    /** The dispatcher the scripts are posted and decoded on. */
    fun getDispatcher(): CoroutineDispatcher = apiClient.ioDispatcher

    companion object {
        /** The broadcast that runs one function target (EventsTask and the image rows send it too). */
        const val EXECUTE_FUNCTION = "com.prirero.android.EXECUTE_PRIRERO_FUNCTION"

        /** Reports a failed script and throws it on to the caller's flow. */
        @JvmStatic
        fun report(error: Throwable): Nothing {
            ErrorReporter.report(error)
            throw error
        }
    }
}

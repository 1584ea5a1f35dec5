/*
 * Loads one data source for a meeting nav doc and stores the first list of row maps it yields
 * under docId in the owner. Enum sources decode the loader's raw JSON. Other sources need a
 * current event: JavaScript sources first try a matching local navigation action, and otherwise a
 * GET or POST request is built. The request URL comes from a builder class that is resolved and
 * invoked reflectively. Remote results are read from a cache flow that is refreshed when
 * collection starts. The loader's consumed flag is cleared at the start, set directly on the paths
 * that make no request or that fail, and onConsume runs for each remote item that is collected.
 */
package o

import android.graphics.ImageFormat
import android.os.Process
import android.text.TextUtils
import android.view.KeyEvent
import android.view.MotionEvent
import android.view.View
import com.fasterxml.jackson.core.type.TypeReference
import com.prirero.android.appscripts.LocalAppScriptsExecutor
import com.prirero.android.appscripts.NavigationAction
import com.prirero.android.models.AppScriptInfo
import com.prirero.android.models.DataSource
import com.prirero.android.modules.meeting.data.MeetingNavDoc
import java.util.Locale
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.emptyFlow
import kotlinx.coroutines.flow.firstOrNull
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.flowOf
import kotlinx.coroutines.flow.flowOn
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.flow.onStart
import common.AppLog

internal class SourceLoadCoroutine(private val owner: NavDocLoader, private val docId: String) {
    suspend fun load() {
        // Requires owner.navDoc to be a non-null MeetingNavDoc, otherwise the !! or the cast
        // throws; when the participants have no source loader, load returns without storing
        // anything.
        val dataSourceLoader = (owner.navDoc!! as MeetingNavDoc).participants.sourceLoader ?: return

        // Cleared first so that consumption is tracked afresh for this load.
        dataSourceLoader.consumed.set(false)
        dataSourceLoader.espressoIdlingResource
        val consumable = true

        // Every branch yields a flow or throws, so flow is non-null whenever the last statement
        // runs.
        val flow: Flow<List<Map<String, Any?>>>? = when (dataSourceLoader.dataSource.sourceType) {
            DataSource.Type.Enum -> {
                // The anonymous subclass keeps the List<Map<String, Any?>> element type available
                // to Jackson at runtime.
                val typeReference = object : TypeReference<List<Map<String, Any?>>>() {}
                // Enum data is local, so the loader is marked consumed before the flow is even
                // collected.
                dataSourceLoader.markConsumed()
                // loadJson on rawMapList runs on the loader's dispatcher only when firstOrNull
                // collects this flow.
                flow { emit(dataSourceLoader.loadJson(dataSourceLoader.rawMapList, typeReference)) }.flowOn(dataSourceLoader.dispatcher)
            }
            else -> {
                // Without an event no URL can be built; the source is marked consumed, and the
                // empty flow makes firstOrNull return null, so nothing is stored.
                if (dataSourceLoader.repository.event == null) {
                    dataSourceLoader.markConsumed()
                    emptyFlow()
                } else {
                    val event = dataSourceLoader.repository.currentEvent()
                    var localResult: Flow<List<Map<String, Any?>>>? = null

                    // Only JavaScript sources try local execution. A null result (no event, local
                    // execution disabled, no matching action, a thrown exception or a non-list
                    // result) falls through to the remote request.
                    if (dataSourceLoader.dataSource.sourceType == DataSource.Type.JavaScript) {
                        localResult = executeSourceLoadLocally(
                            dataSourceLoader.localAppScriptExecutor,
                            AppScriptInfo(
                                dataSourceLoader.getRenderedString(dataSourceLoader.dataSource.jsPath),
                                dataSourceLoader.renderedParams
                            )
                        )?.let { flowOf(it) }
                    }

                    if (localResult != null) {
                        localResult
                    } else {
                        val headers = dataSourceLoader.renderedHeaders
                        val method: String
                        val path: String
                        var postParams: Map<String, Any>? = null

                        // Chooses method, path and POST params. JavaScript sources always post the
                        // rendered params to the resolved script path. Other typed sources use the
                        // configured method on the rendered source URL, appended to the resolved
                        // node path.
                        when (dataSourceLoader.dataSource.sourceType) {
                            DataSource.Type.JavaScript -> {
                                method = "POST"
                                path = resolveJsPath(
                                    event.nodeUrl,
                                    event.eid,
                                    dataSourceLoader.getRenderedString(dataSourceLoader.dataSource.jsPath)
                                )
                                postParams = dataSourceLoader.renderedParams
                            }
                            // A null source type marks the loader consumed and then throws out of
                            // load.
                            null -> {
                                dataSourceLoader.markConsumed()
                                throw IllegalStateException(
                                    "Unknown ds type for: ${dataSourceLoader.docId} - ${dataSourceLoader.dataSource.sourceType}"
                                )
                            }
                            else -> {
                                // For example, a configured method of "get" becomes "GET"; a
                                // missing method becomes an empty string and reaches the
                                // unknown-method branch below.
                                method = (dataSourceLoader.dataSource.method ?: "").uppercase(Locale.getDefault())
                                path = resolveSrcPath(event.nodeUrl, event.eid) +
                                    dataSourceLoader.getRenderedString(dataSourceLoader.dataSource.sourceUrl)
                            }
                        }

                        when (method) {
                            "GET" -> {
                                val repository = dataSourceLoader.repository
                                val loaded: Flow<List<Map<String, Any?>>> = if (consumable) {
                                    val appEidPid = repository.event?.appEIDPID ?: ""
                                    val typeReference = object : TypeReference<List<Map<String, Any?>>>() {}
                                    // Observes the cache row keyed by path, params hash 0 and app
                                    // EID/PID; distinctUntilChanged stops identical consecutive
                                    // rows from being decoded again.
                                    val cached = repository.database.cacheDao().observe(path, 0, appEidPid).distinctUntilChanged()
                                    // ConvertingFlow decodes each row's data; onStart runs
                                    // refreshCache before the cached rows are collected.
                                    ConvertingFlow(cached.map { it?.data }, typeReference)
                                        .flowOn(repository.dispatcher)
                                        .onStart { repository.refreshCache(path, headers, consumable) }
                                } else {
                                    val typeReference = object : TypeReference<List<Map<String, Any?>>>() {}
                                    flow<List<Map<String, Any?>>> { emit(repository.request(path, headers, consumable, typeReference)) }
                                        .catch { repository.onRequestFailed(path, it) }
                                        .flowOn(repository.dispatcher)
                                }
                                // onConsume runs for each list that reaches firstOrNull, which is
                                // at most one per load.
                                loaded.onEach { dataSourceLoader.onConsume() }
                            }
                            "POST" -> {
                                val repository = dataSourceLoader.repository
                                // Params are prepared once, so the same map feeds both the cache
                                // key and the refresh request.
                                val params = repository.prepareParams(postParams ?: emptyMap())
                                val loaded: Flow<List<Map<String, Any?>>> = if (consumable) {
                                    // The cache key includes the prepared params' hashCode, so two
                                    // POSTs to path p with equal params, such as {a=1} both times,
                                    // read the same cache entry.
                                    val paramsHash = params.hashCode()
                                    val appEidPid = repository.event?.appEIDPID ?: ""
                                    val typeReference = object : TypeReference<List<Map<String, Any?>>>() {}
                                    val cached = repository.database.cacheDao().observe(path, paramsHash, appEidPid).distinctUntilChanged()
                                    ConvertingFlow(cached.map { it?.data }, typeReference)
                                        .flowOn(repository.dispatcher)
                                        .onStart { repository.refreshCache(path, params, headers, consumable) }
                                } else {
                                    val typeReference = object : TypeReference<List<Map<String, Any?>>>() {}
                                    flow<List<Map<String, Any?>>> { emit(repository.request(path, params, headers, consumable, typeReference)) }
                                        .catch { repository.onRequestFailed(path, params, it) }
                                }
                                loaded.onEach { dataSourceLoader.onConsume() }
                            }
                            else -> {
                                // Unsupported methods, including an empty one, mark the loader
                                // consumed and then throw out of load.
                                dataSourceLoader.markConsumed()
                                throw IllegalStateException("Unknown method type for: ${dataSourceLoader.docId}")
                            }
                        }
                    }
                }
            }
        }

        // Data is available here
        flow?.firstOrNull()?.run {
            // Only the first list is stored; firstOrNull cancels the cache observation after it
            // arrives, and an empty flow stores nothing.
            owner.store(docId, this)
        }
    }

    // Runs the source load through a matching local navigation action, if local execution is possible
    private fun executeSourceLoadLocally(executor: LocalAppScriptsExecutor, info: AppScriptInfo): List<Map<String, Any?>>? {
        // Local execution needs both a current event and the configuration flag to be enabled.
        if (executor.repository.event == null || !executor.configurationManager.isLocalExecutionEnabled()) {
            return null
        }
        // The script path must equal a NavigationAction's path exactly; with no match the caller
        // falls back to the remote request.
        val action = NavigationAction.values().firstOrNull { it.path == info.path } ?: return null
        // runCatching also captures exceptions thrown by the action, so a failing local script is
        // logged and the caller falls back to the remote request.
        val result = runCatching {
            action.handleSourceLoad(executor.repository.currentEvent(), info, executor.trHelper, executor.configurationManager)
        }
        result.exceptionOrNull()?.let { AppLog.log("Exception in executeSourceLoadLocally: $it") }
        // Any result that is not a List becomes null; the element types are not checked by this
        // cast.
        @Suppress("UNCHECKED_CAST")
        return result.getOrNull() as? List<Map<String, Any?>>
    }

    /**
     * Builds the source base path by calling a static two-String method reflectively on a class
     * returned by ClassResolver; the arguments to resolve are computed from framework calls.
     */
    private fun resolveSrcPath(nodeUrl: String?, eid: String?): String? = try {
        (ClassResolver.resolve(
            View.combineMeasuredStates(0, 0),
            Process.getElapsedCpuTime().compareTo(0L) + 31,
            (MotionEvent.axisFromString("") + 5467).toChar()
        ) as Class<*>)
            .getMethod("RemoteActionCompatParcelizer", String::class.java, String::class.java)
            .invoke(null, nodeUrl, eid) as String?
    } catch (e: Throwable) {
        // Rethrows the invoked method's own exception rather than the reflection wrapper when a
        // cause is present.
        throw e.cause ?: e
    }

    /**
     * Same reflective pattern, here with a static three-String method that receives the node URL,
     * the eid and the rendered script path.
     */
    private fun resolveJsPath(nodeUrl: String?, eid: String?, jsPath: String?): String = try {
        (ClassResolver.resolve(
            KeyEvent.getDeadChar(0, 0),
            TextUtils.indexOf("", '0') + 33,
            (ImageFormat.getBitsPerPixel(0) + 5467).toChar()
        ) as Class<*>)
            .getMethod("write", String::class.java, String::class.java, String::class.java)
            .invoke(null, nodeUrl, eid, jsPath) as String
    } catch (e: Throwable) {
        // Again surfaces the builder's own exception instead of the reflection wrapper.
        throw e.cause ?: e
    }

    // Tells whether a lateinit property can be read without throwing
    private inline fun isLateinitSet(read: () -> Any?): Boolean =
        try {
            read()
            true
        } catch (e: UninitializedPropertyAccessException) {
            false
        }
}

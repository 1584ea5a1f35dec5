package com.prirero.android.models.ds

import com.fasterxml.jackson.core.type.TypeReference
import com.fasterxml.jackson.module.kotlin.jacksonTypeRef
import com.prirero.android.appscripts.LocalAppScriptsExecutor
import com.prirero.android.appscripts.NavigationAction
import com.prirero.android.models.AppScriptInfo
import com.prirero.android.models.DataSource
import com.prirero.android.utils.RenderValues
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.collect
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.emptyFlow
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.flowOf
import kotlinx.coroutines.flow.flowOn
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.flow.onStart
import core.ClassResolver
import core.DelayedPreloadManager
import core.FeatureConfig
import core.IdlingResource
import common.AppLog as Logger
import core.PreloadManager
import core.PrireRoApp
import core.PrireRoRepository
import common.TemplateRenderer
import java.util.concurrent.atomic.AtomicBoolean
import o.ApiClient

/**
 * SourceLoader's goal is to load a datasource
 *
 * It will take care of rendering the headers, url, method, params.
 *
 * NOTE: To get a loader just call `SourceLoader.forDataSource(dataSource)`
 *
 * @param dataSource A class representation of the data source we want to load
 * @param renderValues The values to use to render all the templated fields
 */
@Suppress("UNCHECKED_CAST")
class SourceLoader(
        val dataSource: DataSource,
        val docId: String? = null,
        val renderValues: RenderValues = RenderValues(),
        val scope: CoroutineScope = PrireRoApp.composition.appScope(),
        val repository: PrireRoRepository =
                PrireRoApp.prireRoRepository(),
        val configurationManager: FeatureConfig =
                PrireRoApp.composition.configurationManager(),
        val localAppScriptExecutor: LocalAppScriptsExecutor =
                PrireRoApp.localAppScriptsExecutor(),
        val espressoIdlingResource: IdlingResource =
                PrireRoApp.espressoIdlingResource(),
        val delayedPreloadManager: PreloadManager =
                DelayedPreloadManager,
        val dispatcher: CoroutineDispatcher = Dispatchers.IO
) {

    companion object {

        @JvmStatic
        @JvmOverloads
        fun forDataSource(dataSource: DataSource, docId: String? = null): SourceLoader {
            return SourceLoader(dataSource, docId)
        }
    }

    val consumed: AtomicBoolean = AtomicBoolean(false)

    /**
     * Additionally loads the data
     * or return the data directly if it's an enum data source
     * @param isHome whether the data is loaded for home; the load may then be delayed
     * @param cache should we cache the response?
     */
    suspend inline fun <reified T : Any> load(isHome: Boolean = false, cache: Boolean = true): Flow<T?> {
        // Reset so this load can release the idling resource exactly once. The counter goes up on
        // every call and comes down only through markConsumed.
        consumed.set(false)
        espressoIdlingResource.increment()

        // The delay comes before any other work, including the enum shortcut, so delayed home
        // loads also defer static data.
        if (isHome && delayedPreloadManager.shouldPreload()) {
            // delay loading the home data
            delay(configurationManager.preloadDelay())
        }

        // enum data sources return the data directly
        if (DataSource.Type.Enum == dataSource.sourceType) {
            val typeReference = jacksonTypeRef<T>()

            // Enum data needs no network, so the idling resource is released before the flow is
            // even collected.
            markConsumed()
            return flow {
                emit(dataSource.data(typeReference as TypeReference<Any>) as T)
            }.flowOn(dispatcher)
        }

        // if offline we can't load the data
        if (!repository.isOnline()) {
            // An empty flow never emits, so onEach would never release the idling resource; it is
            // released here instead.
            markConsumed()
            return emptyFlow()
        }

        // current event, used to build the request url
        val event = repository.currentEvent()
        val method: String
        var path: String = ""
        var params: Map<String, Any?>? = null

        // if JavaScript first try app scripts executing it locally
        if (dataSource.sourceType == DataSource.Type.JavaScript) {
            val info = AppScriptInfo(getRenderedString(dataSource.jsPath),
                    params = getRenderedParams())

            var response: T? = null
            // Local execution is tried only when online and enabled. A thrown error is logged and
            // falls through to the remote request.
            if (localAppScriptExecutor.repository.isOnline() &&
                    localAppScriptExecutor.configurationManager.isLocalAppScriptsEnabled()) {
                val action = NavigationAction.values().firstOrNull { it.path == info.path }
                action?.let {
                    response = runCatching {
                        action.handleSourceLoad(
                                localAppScriptExecutor.repository.currentEvent(),
                                info,
                                localAppScriptExecutor.trHelper,
                                localAppScriptExecutor.configurationManager)
                    }.onFailure { exception -> Logger.log("Exception in executeSourceLoadLocally: $exception") }
                            .getOrNull() as? T
                }
            }

            if (response != null) {
                markConsumed()
                return flowOf(response)
            }
        }

        val headers = getRenderedHeaders()

        // Enum data already returned above, so only URL and JavaScript are valid here. JavaScript
        // arrives here only when the local attempt produced nothing.
        when (dataSource.sourceType) {
            DataSource.Type.URL -> {
                // A missing method becomes "" and is rejected by the else branch of the method
                // switch below.
                method = dataSource.method.orEmpty().uppercase()
                // the node api url is built by a class that is looked up at runtime
                val nodeApiUrl = try {
                    (ClassResolver.resolve(0, 32, 5466.toChar()) as Class<*>)
                            .getMethod("RemoteActionCompatParcelizer", String::class.java, String::class.java)
                            .invoke(null, event.nodeUrl, event.eid) as String?
                } catch (e: Throwable) {
                    // Method.invoke wraps anything the target throws in an
                    // InvocationTargetException; rethrowing the cause keeps the real exception for
                    // callers.
                    throw e.cause ?: e
                }
                path = nodeApiUrl + getRenderedString(dataSource.sourceUrl)
            }
            DataSource.Type.JavaScript -> {
                method = "POST"
                val renderedJsPath = getRenderedString(dataSource.jsPath)
                // the app script url is built by a class that is looked up at runtime
                path = try {
                    (ClassResolver.resolve(0, 32, 5466.toChar()) as Class<*>)
                            .getMethod("write", String::class.java, String::class.java, String::class.java)
                            .invoke(null, event.nodeUrl, event.eid, renderedJsPath) as String
                } catch (e: Throwable) {
                    throw e.cause ?: e
                }
                // Only JavaScript sources carry params, so a URL source sent as POST posts an
                // empty map.
                params = getRenderedParams()
            }
            else -> {
                markConsumed()
                throw IllegalStateException("Unknown ds type for: $docId - ${dataSource.sourceType}")
            }
        }

        return when (method) {
            // GET request
            "GET" -> {
                if (cache) {
                    // The cache is keyed by event identity while online; offline reads use "" as
                    // that key.
                    val appEIDPID = if (repository.isOnline()) {
                        repository.currentEvent().appEIDPID
                    } else {
                        ""
                    }
                    val typeReference = jacksonTypeRef<T>()
                    repository.storage().httpService()
                            .fetch(path, 0, appEIDPID)
                            .distinctUntilChanged()
                            .mapToDecodedFlow(typeReference)
                            .flowOn(repository.ioDispatcher())
                            .onStart(repository.getDataFlowStart(path, headers, cache))
                } else {
                    val typeReference = jacksonTypeRef<T>()
                    flow {
                        emit(repository.api().getData(path = path,
                                headers = headers,
                                type = typeReference))
                    }.catch(repository.getDataFlowError(path, typeReference))
                            .flowOn(repository.ioDispatcher())
                }.onEach { markConsumed() }
            }

            // POST request
            "POST" -> {
                // Params are normalized before hashing so equivalent param maps share one cache
                // entry.
                val cleanParams = repository.normalizeParams(params ?: mapOf())
                if (cache) {
                    // GET entries use key 0, and POST entries use the param hash, so different
                    // bodies to the same path are cached apart.
                    val postKey = cleanParams.hashCode()
                    val appEIDPID = if (repository.isOnline()) {
                        repository.currentEvent().appEIDPID
                    } else {
                        ""
                    }
                    val typeReference = jacksonTypeRef<T>()
                    repository.storage().httpService()
                            .fetch(path, postKey, appEIDPID)
                            .distinctUntilChanged()
                            .mapToDecodedFlow(typeReference)
                            .flowOn(repository.ioDispatcher())
                            .onStart(repository.postDataFlowStart(path, cleanParams, headers, cache))
                } else {
                    val typeReference = jacksonTypeRef<T>()
                    flow {
                        emit(repository.api().postData(path = path,
                                headers = headers,
                                params = cleanParams,
                                type = typeReference))
                    }.catch(repository.postDataFlowError(path, cleanParams, typeReference))
                }.onEach { markConsumed() }
            }
            else -> {
                markConsumed()
                throw IllegalStateException("Unknown method type for: $docId")
            }
        }
    }

    /**
     * getAndSet makes this idempotent: however many emissions or error paths call it, one load
     * decrements at most once.
     */
    fun markConsumed() {
        if (!consumed.getAndSet(true)) {
            espressoIdlingResource.decrement()
        }
    }

    fun getRenderedString(value: String?): String {
        return TemplateRenderer.render(value, renderValues)
    }

    /**
     * Keys are rendered too. If two keys render to the same string, the one iterated last wins.
     */
    fun getRenderedHeaders(): Map<String, String> = HashMap<String, String>().apply {
        dataSource.sourceHeaders?.forEach { entry ->
            put(TemplateRenderer.render(entry.key, renderValues),
                    TemplateRenderer.render(entry.value, renderValues))
        }
    }

    fun getRenderedParams(): Map<String, Any?> {
        return TemplateRenderer.renderMap(dataSource.params.orEmpty(), renderValues)
    }

    // The names of o.SourceLoadCoroutine (the meeting participants' loader, an earlier form of load).

    /** The enum source's data as it stands in the data source. */
    val rawMapList: Any? get() = dataSource.source

    /** The enum data as the given type (as DataSource.data). */
    fun <R> loadJson(raw: Any?, type: TypeReference<R>): R = ApiClient.objectMapper().convertValue(raw, type)

    @get:JvmName("renderedParamsMap")
    val renderedParams: Map<String, Any> get() = getRenderedParams() as Map<String, Any>

    @get:JvmName("renderedHeadersMap")
    val renderedHeaders: Map<String, String> get() = getRenderedHeaders()

    fun onConsume() = markConsumed()

    /**
     * Reloads the data in a coroutine
     * @param cache not passed on: the reload always refreshes the cached response, which its
     * observers read
     */
    fun reload(cache: Boolean = true) {
        // Errors are swallowed and results discarded; collecting only drives the fetch so caches
        // and observers refresh.
        scope.launch {
            load<Any>()
                    .catch { }
                    .collect()
        }
    }
}

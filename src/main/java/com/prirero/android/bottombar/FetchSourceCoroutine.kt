/*
 * Loads the bottom navigation items for a view model's loader and passes each distinct decoded
 * list to onSourceLoaded. The data source type picks one flow. Enum sources decode their inline
 * data, and sources with no current event produce nothing. JavaScript sources first try a matching
 * local NavigationAction and otherwise POST to a reflectively built script URL. Other sources GET
 * or POST to a reflectively built base URL followed by the rendered source URL. The consumed flag
 * is cleared first and set again through markConsumed as paths emit, end or fail.
 */
package com.prirero.android.bottombar

import android.graphics.Color
import android.os.SystemClock
import android.view.KeyEvent
import android.view.ViewConfiguration

import com.prirero.android.appscripts.NavigationAction
import com.prirero.android.bottombar.data.BottomNavItem
import com.prirero.android.models.AppScriptInfo
import com.prirero.android.models.DataSource

import java.util.Locale

import kotlinx.coroutines.coroutineScope
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.emptyFlow
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.flowOf
import kotlinx.coroutines.flow.flowOn
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.flow.onStart

import common.AppLog as Logger
import com.fasterxml.jackson.core.type.TypeReference
import com.prirero.android.bottombar.data.SourceConsumedMarker
import kotlinx.coroutines.flow.mapNotNull
import core.ReflectionHelper

/**
 * Runs inside coroutineScope, so it suspends until the chosen flow completes. Exceptions thrown
 * while building the flow, such as the unknown-type and unknown-method errors below, escape to the
 * caller instead of reaching the catch at the end.
 */
internal suspend fun BottomNavigationViewModel.fetchSource() = coroutineScope {
    loader.let { loader ->
        loader.consumed.set(false)
        // evaluated only for the getter
        loader.espressoIdlingResource

        val f: Flow<Any?> = when (loader.dataSource.sourceType == DataSource.Type.Enum) {
            true -> {
                // Enum items live on the data source itself, so they are decoded straight from it
                // on loader.dispatcher as a single emission.
                val reference = BottomNavItemListType()
                loader.markConsumed()
                flow {
                    @Suppress("UNCHECKED_CAST")
                    emit(loader.dataSource.data(reference as TypeReference<Any>))
                }.flowOn(loader.dispatcher)
            }
            else -> when (loader.repository.event == null) {
                // The later branches call currentEvent(), so a missing event ends here with an
                // empty flow and onSourceLoaded is not called.
                true -> {
                    loader.markConsumed()
                    emptyFlow()
                }
                else -> {
                    val prireRoEvent = loader.repository.currentEvent()
                    // For JavaScript sources a local result is tried first. Any null outcome here
                    // falls through to the network request below.
                    val localAppScriptInfo = if (loader.dataSource.sourceType == DataSource.Type.JavaScript) {
                        val executor = loader.localAppScriptExecutor
                        val info = AppScriptInfo(
                            loader.getRenderedString(loader.dataSource.jsPath),
                            loader.getRenderedParams(),
                        )
                        // Local execution needs the executor's repository to have an event and the
                        // configuration to allow local app scripts. The action used is the first
                        // NavigationAction whose path equals the rendered jsPath.
                        if (executor.repository.event != null && executor.configurationManager.isLocalAppScriptsEnabled()) {
                            NavigationAction.values().firstOrNull { it.path == info.path }?.let { action ->
                                runCatching {
                                    action.handleSourceLoad(
                                        executor.repository.currentEvent(),
                                        info,
                                        executor.trHelper,
                                        executor.configurationManager,
                                    )
                                }.getOrElse { e ->
                                    Logger.log("Exception in executeSourceLoadLocally: $e")
                                    // A failing handler is logged and treated as having no local
                                    // result. A non-list result also becomes null through the as?
                                    // cast, so both cases go to the network.
                                    null
                                } as? List<*>
                            }
                        } else {
                            null
                        }
                    } else {
                        // only JavaScript sources can be executed locally
                        null
                    }

                    // A non-null local list is emitted once as it is, and no request is made.
                    when (localAppScriptInfo) {
                        null -> {
                            val headers = loader.getRenderedHeaders()
                            // Each branch yields the method, the URL and optional POST parameters,
                            // destructured from a Triple.
                            val (method, url, parameters) = when (loader.dataSource.sourceType) {
                                // JavaScript sources are always sent as POST with the rendered
                                // parameters. The URL is returned by the static write method,
                                // called with nodeUrl, eid and the rendered jsPath.
                                DataSource.Type.JavaScript -> {
                                    val nodeUrl = prireRoEvent.nodeUrl
                                    val eid = prireRoEvent.eid
                                    val jsPath = loader.getRenderedString(loader.dataSource.jsPath)
                                    // the URL builder is resolved reflectively
                                    val scriptUrl = try {
                                        (ReflectionHelper.loadClass(
                                            KeyEvent.getDeadChar(0, 0),
                                            33 - SystemClock.elapsedRealtime().compareTo(0L),
                                            ((ViewConfiguration.getJumpTapTimeout() shr 16) + 5466).toChar(),
                                        ) as Class<*>)
                                            .getMethod("write", String::class.java, String::class.java, String::class.java)
                                            .invoke(null, nodeUrl, eid, jsPath) as String
                                    } catch (e: Throwable) {
                                        // Method.invoke wraps exceptions thrown by the called
                                        // method, so the cause is rethrown when present and the
                                        // original error surfaces.
                                        throw e.cause ?: e
                                    }
                                    Triple(
                                        "POST",
                                        scriptUrl,
                                        loader.getRenderedParams(),
                                    )
                                }
                                // A null type lands here, since Enum was already handled by the
                                // outer branch. The loader is marked consumed before the throw,
                                // which leaves fetchSource.
                                null, DataSource.Type.Enum -> {
                                    loader.markConsumed()
                                    throw IllegalStateException("Unknown ds type for: ${loader.docId} - ${loader.dataSource.sourceType}")
                                }
                                else -> {
                                    // A null method becomes an empty string. Like any name other
                                    // than GET or POST, it reaches the unknown-method error below;
                                    // "get", for example, becomes "GET".
                                    val sourceMethod = (loader.dataSource.method ?: "").uppercase(Locale.getDefault())
                                    val nodeUrl = prireRoEvent.nodeUrl
                                    val eid = prireRoEvent.eid
                                    // the URL builder is resolved reflectively
                                    val baseUrl = try {
                                        (ReflectionHelper.loadClass(
                                            Color.argb(0, 0, 0, 0),
                                            (ViewConfiguration.getTapTimeout() shr 16) + 32,
                                            (5466 - Color.blue(0)).toChar(),
                                        ) as Class<*>)
                                            .getMethod("RemoteActionCompatParcelizer", String::class.java, String::class.java)
                                            .invoke(null, nodeUrl, eid) as String?
                                    } catch (e: Throwable) {
                                        throw e.cause ?: e
                                    }
                                    // The URL is the base built from nodeUrl and eid followed by
                                    // the rendered source URL. These sources send no parameters.
                                    Triple(
                                        sourceMethod,
                                        baseUrl + loader.getRenderedString(loader.dataSource.sourceUrl),
                                        null,
                                    )
                                }
                            }

                            val cacheEnabled = true
                            val repository = loader.repository
                            when (method) {
                                "GET" -> when (cacheEnabled) {
                                    true -> {
                                        // With no event, the PID part of the cache key is an empty
                                        // string.
                                        val pid = if (repository.event != null) repository.currentEvent().appEIDPID else ""
                                        val reference = BottomNavItemListType()
                                        // GET entries are read from the HTTP cache under the URL
                                        // with a parameter hash of 0. Consecutive identical
                                        // entries are dropped, and entries without a body are
                                        // skipped before JSON decoding.
                                        val cached = repository.storage().httpService()
                                            .fetch(url, 0, pid)
                                            .distinctUntilChanged()
                                        // onStart runs the repository's start action for this URL
                                        // and headers before the cache flow is collected. Each
                                        // decoded list then marks the loader consumed.
                                        JsonDecodingFlow(cached.mapNotNull { it?.body }, reference)
                                            .flowOn(repository.ioDispatcher())
                                            .onStart(repository.getDataFlowStart(url, headers, cacheEnabled))
                                            .onEach { loader.markConsumed() }
                                    }
                                    else -> {
                                        // Uncached GET makes one API call that decodes directly
                                        // into the list type, and errors go to the repository's
                                        // error handler.
                                        val reference = BottomNavItemListType()
                                        flow {
                                            emit(
                                                repository.api().getData(
                                                    path = url,
                                                    headers = headers,
                                                    type = reference,
                                                ),
                                            )
                                        }
                                            .catch(repository.getDataFlowError(url, reference))
                                            .flowOn(repository.ioDispatcher())
                                            .onEach { loader.markConsumed() }
                                    }
                                }
                                "POST" -> {
                                    // Parameters are normalized before hashing, so equal
                                    // normalized maps share a cache key. A missing map is treated
                                    // as empty.
                                    val params = repository.normalizeParams(
                                        parameters ?: emptyMap(),
                                    )
                                    when (cacheEnabled) {
                                        true -> {
                                            // This hash separates cache entries for the same POST
                                            // URL, where GET always uses 0.
                                            val paramsHash = params.hashCode()
                                            val pid = if (repository.event != null) repository.currentEvent().appEIDPID else ""
                                            val reference = BottomNavItemListType()
                                            val cached = repository.storage().httpService()
                                                .fetch(url, paramsHash, pid)
                                                .distinctUntilChanged()
                                            JsonDecodingFlow(cached.mapNotNull { it?.body }, reference)
                                                .flowOn(repository.ioDispatcher())
                                                .onStart(repository.postDataFlowStart(url, params, headers, cacheEnabled))
                                                .onEach { loader.markConsumed() }
                                        }
                                        else -> {
                                            val reference = BottomNavItemListType()
                                            // Uncached POST sends the normalized parameters in a
                                            // single API call, and failures are passed to
                                            // postDataFlowError.
                                            flow {
                                                emit(
                                                    repository.api().postData(
                                                        path = url,
                                                        headers = headers,
                                                        params = params,
                                                        type = reference,
                                                    ),
                                                )
                                            }
                                                .catch(repository.postDataFlowError(url, params, reference))
                                                .onEach { loader.markConsumed() }
                                        }
                                    }
                                }
                                else -> {
                                    // Marked consumed before throwing, so the flag does not stay
                                    // cleared when the method is unsupported.
                                    loader.markConsumed()
                                    throw IllegalStateException("Unknown method type for: ${loader.docId}")
                                }
                            }
                        }
                        else -> flowOf(localAppScriptInfo)
                    }
                }
            }
        }

        // Consecutive equal lists are delivered once, for example two successive cache entries
        // that decode to the same items. SourceConsumedMarker runs for each value that passes. The
        // empty catch ends the flow quietly on any upstream error, such as a decoding or network
        // failure.
        val flow = f
            .distinctUntilChanged()
            .onEach { SourceConsumedMarker(loader)(it) }.catch { }
        flow.collect {
            // Every branch produces a list, either decoded through BottomNavItemListType or
            // returned by a local NavigationAction.
            onSourceLoaded(it as List<BottomNavItem>)
        }
    }
}

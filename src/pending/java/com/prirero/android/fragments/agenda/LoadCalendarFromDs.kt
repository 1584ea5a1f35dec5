package com.prirero.android.fragments.agenda

import android.telephony.cdma.CdmaCellLocation
import android.text.TextUtils
import android.view.KeyEvent
import android.view.View
import android.view.ViewConfiguration
import android.widget.ExpandableListView
import androidx.lifecycle.Observer
import androidx.lifecycle.asLiveData
import com.fasterxml.jackson.core.type.TypeReference
import com.prirero.android.appscripts.NavigationAction
import com.prirero.android.models.AppScriptInfo
import com.prirero.android.models.DataSource
import com.prirero.android.models.agenda.CalendarInfo
import com.prirero.android.models.ds.SourceLoader
import com.prirero.android.models.navdoc.AgendaNavDoc
import common.Logger
import common.ReflectionHelper
import common.SourceRepository
import java.util.Locale
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.emptyFlow
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.flowOf
import kotlinx.coroutines.flow.flowOn
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.flow.onStart

suspend fun CoroutineScope.loadCalendarFromDs(doc: AgendaNavDoc, fragment: AgendaNavFragment, isHome: Boolean) {
    val loader = SourceLoader.forDataSource(doc.calendarDs, doc.id)
    // Reset before loading; every path below either marks the loader consumed or throws.
    loader.consumed.set(false)
    loader.espressoIdlingResource
    // Loads started from the home screen may be postponed
    if (isHome && loader.delayedPreloadManager.shouldDelayLoad()) {
        // Suspends the caller for the configured preload delay before any data source work starts.
        delay(loader.configurationManager.preloadDelay())
    }
    val useCache = true

    // Enum sources need no network or event: the data is parsed directly on the loader's
    // dispatcher.
    val flow: Flow<CalendarInfo> = if (DataSource.Type.Enum == loader.dataSource.sourceType) {
        val reference = object : TypeReference<CalendarInfo>() {}
        loader.markConsumed()
        flow { emit(loader.parseEnum(reference)) }.flowOn(loader.dispatcher)
    } else if (!loader.repository.isEventInitialized) {
        loader.markConsumed()
        emptyFlow()
    } else run remote@{
        val event = loader.repository.event
        if (loader.dataSource.sourceType == DataSource.Type.JavaScript) {
            val localAppScriptExecutor = loader.localAppScriptExecutor
            val info = AppScriptInfo(loader.getRenderedString(loader.dataSource.jsPath), loader.renderedParams)
            var localInfo: CalendarInfo? = null
            // Run the script locally when a navigation action handles its path
            if (localAppScriptExecutor.repository.isEventInitialized && localAppScriptExecutor.configurationManager.localScriptsEnabled()) {
                // A script is run locally only when some navigation action declares exactly this
                // rendered path.
                val action = NavigationAction.values().firstOrNull { it.path == info.path }
                if (action != null) {
                    val result = runCatching {
                        action.handleSourceLoad(
                                localAppScriptExecutor.repository.event,
                                info,
                                localAppScriptExecutor.trHelper,
                                localAppScriptExecutor.configurationManager
                        )
                    }.getOrElse { e ->
                        Logger.error("Exception in executeSourceLoadLocally: $e")
                        // A local failure is logged and falls through to the remote request
                        // instead of failing the load.
                        null
                    }
                    // A local result that is not a CalendarInfo also falls through to the remote
                    // request.
                    localInfo = result as? CalendarInfo
                }
            }
            if (localInfo != null) {
                // A local result becomes a one-value flow and skips the cache and the network.
                return@remote flowOf(localInfo)
            }
        }

        val renderedHeaders = loader.renderedHeaders
        val method: String
        val url: String
        val params: Map<String, Any?>?
        when (loader.dataSource.sourceType) {
            DataSource.Type.JavaScript -> {
                val nodeUrl = event.nodeUrl
                val eid = event.eid
                val renderedJsPath = loader.getRenderedString(loader.dataSource.jsPath)
                url = try {
                    (ReflectionHelper.resolveClass(
                            ViewConfiguration.getTapTimeout() shr 16,
                            32 - View.resolveSizeAndState(0, 0, 0),
                            (5466 - (KeyEvent.getMaxKeyCode() shr 16)).toChar()
                    ) as Class<*>)
                            .getMethod("write", String::class.java, String::class.java, String::class.java)
                            .invoke(null, nodeUrl, eid, renderedJsPath) as String
                } catch (e: Throwable) {
                    // Reflective invoke wraps the target's exception, so the cause is rethrown to
                    // keep the original error type.
                    throw e.cause ?: e
                }
                params = loader.renderedParams
                method = "POST"
            }
            DataSource.Type.Url -> {
                // A missing method becomes an empty string, which matches neither GET nor POST and
                // throws below.
                method = (loader.dataSource.method ?: "").uppercase(Locale.getDefault())
                val nodeUrl = event.nodeUrl
                val eid = event.eid
                val baseUrl = try {
                    val degrees = CdmaCellLocation.convertQuartSecToDecDegrees(0)
                    (ReflectionHelper.resolveClass(
                            ExpandableListView.getPackedPositionGroup(0L),
                            31 - TextUtils.lastIndexOf("", '0', 0),
                            ((if (degrees > 0.0) 1 else if (degrees == 0.0) 0 else -1) + 5466).toChar()
                    ) as Class<*>)
                            .getMethod("RemoteActionCompatParcelizer", String::class.java, String::class.java)
                            .invoke(null, nodeUrl, eid) as String?
                } catch (e: Throwable) {
                    throw e.cause ?: e
                }
                url = baseUrl + loader.getRenderedString(loader.dataSource.sourceUrl)
                params = null
            }
            else -> {
                loader.markConsumed()
                // Marked consumed before throwing so the loader is not left waiting.
                throw IllegalStateException("Unknown ds type for: ${loader.docId} - ${loader.dataSource.sourceType}")
            }
        }

        // GET rows are cached under a params hash of 0; POST rows use the hash of the prepared
        // params.
        if (method == "GET") {
            val repository = loader.repository
            val result: Flow<CalendarInfo> = if (useCache) {
                var appEidPid = ""
                if (repository.isEventInitialized) {
                    appEidPid = repository.event.appEIDPID
                }
                val reference = object : TypeReference<CalendarInfo>() {}
                val cached = repository.database.sourceCacheDao().observeSource(url, 0, appEidPid).distinctUntilChanged()
                SourceRepository.SourceFlowWrapper(cached)
                        .map { SourceRepository.objectMapper().readValue(it, reference) }
                        .flowOn(repository.dispatcher)
                        .onStart { repository.fetch(url, renderedHeaders, useCache) }
            } else {
                val reference = object : TypeReference<CalendarInfo>() {}
                flow { emit(SourceRepository.objectMapper().readValue(repository.fetch(url, renderedHeaders, useCache), reference)) }
                        .catch { repository.onLoadError(url, it) }
                        .flowOn(repository.dispatcher)
            }
            // Every emitted value marks the loader consumed, not only the first.
            result.onEach { loader.markConsumed() }
        } else {
            if (method != "POST") {
                loader.markConsumed()
                // Only GET and POST are supported; anything else ends the load with an error.
                throw IllegalStateException("Unknown method type for: ${loader.docId}")
            }
            val repository = loader.repository
            val preparedParams = repository.prepareParams(params ?: emptyMap())
            val result: Flow<CalendarInfo> = if (useCache) {
                // Different params for the same URL map to different cache rows through this hash.
                val paramsHash = preparedParams.hashCode()
                var appEidPid = ""
                if (repository.isEventInitialized) {
                    appEidPid = repository.event.appEIDPID
                }
                val reference = object : TypeReference<CalendarInfo>() {}
                val cached = repository.database.sourceCacheDao().observeSource(url, paramsHash, appEidPid).distinctUntilChanged()
                SourceRepository.SourceFlowWrapper(cached)
                        .map { SourceRepository.objectMapper().readValue(it, reference) }
                        .flowOn(repository.dispatcher)
                        .onStart { repository.post(url, preparedParams, renderedHeaders, useCache) }
            } else {
                val reference = object : TypeReference<CalendarInfo>() {}
                flow { emit(SourceRepository.objectMapper().readValue(repository.post(url, preparedParams, renderedHeaders, useCache), reference)) }
                        .catch { repository.onPostError(url, preparedParams, it) }
            }
            result.onEach { loader.markConsumed() }
        }
    }

    // A failed load leaves the current calendar in place
    val data = flow.catch { }.asLiveData()

    // Observation is bound to the fragment's view lifecycle, so updates stop once the view is
    // destroyed.
    data.observe(
            fragment.viewLifecycleOwner, Observer<CalendarInfo> { info ->
        if (info.days != null) {
            val days = info.days
            // A null or empty day list leaves the calendar and the loaded callback untouched.
            if (days.isNotEmpty()) {
                // Only allow calendarInfo to be set if we got back some data to display
                fragment.calendarInfo = info
                fragment.onCalendarInfoLoaded(true)
            }
        }
    })
}

/*
 * Loads a slider block's list of child block definitions from its data source, turns them into
 * nested block creators and shows them as pages of an auto-scrolling pager with a circle page
 * indicator. setupBlockView creates or clears the pager adapter, binds the pager and indicator,
 * and then launches loadSliderBlocks in the application scope. The load builds one flow from one
 * of several paths: a local conversion for Enum sources, an on-device script handler for
 * JavaScript sources, or a network GET or POST that observes cached responses. Only the first
 * value that flow emits is applied to the adapter, the indicator and the auto-scroll settings,
 * while the SourceLoader's consumed flag tracks when loading has finished.
 */
package com.prirero.android.models.block

import android.graphics.Color
import android.os.Process
import android.text.AndroidCharacter
import android.text.TextUtils
import android.view.View
import android.view.ViewGroup
import android.widget.ExpandableListView
import com.fasterxml.jackson.core.type.TypeReference
import com.fasterxml.jackson.databind.ObjectMapper
import com.prirero.android.adapters.listviews.SliderBlockAdapter
import com.prirero.android.appscripts.NavigationAction
import com.prirero.android.helpers.CouchTyper
import com.prirero.android.helpers.Themer
import com.prirero.android.models.AppScriptInfo
import com.prirero.android.models.DataSource
import com.prirero.android.models.ds.SourceLoader
import com.viewpagerindicator.CirclePageIndicator
import com.reckitt.eventapp.R
import core.PrireRoApp
import common.AppLog as AppLogger
import o.AutoScrollViewPager
import common.ClassResolver
import com.prirero.android.models.ds.mapToDecodedFlow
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
import kotlinx.coroutines.launch
import java.util.Locale

/**
 * Every view access goes through viewHolder!!, so setupBlockView, themeBlockView and the
 * asynchronous load all require a view holder to be attached, or they throw.
 */
class SliderBlockCreator : ContainerBlockCreator<SliderContent, SliderBlockCreator.SliderBlockViewHolder>() {
    /**
     * Kept across repeated setupBlockView calls so the pager reuses one adapter; it stays null
     * until the first setup.
     */
    private var sliderBlockAdapter: SliderBlockAdapter? = null

    /**
     * Narrows the base block data; the cast throws ClassCastException if this creator is given
     * block data of another type.
     */
    override fun getBlockData(): SliderBlockData {
        return super.getBlockData() as SliderBlockData
    }

    /**
     * The adapter is attached to the pager before the load is launched, so whatever
     * loadSliderBlocks produces lands in an adapter that is already bound.
     */
    override fun setupBlockView(): SliderBlockCreator {
        super.setupBlockView()

        when (sliderBlockAdapter) {
            // On re-setup the existing adapter is emptied so stale pages from an earlier load are
            // not shown while the new load runs.
            null -> sliderBlockAdapter = SliderBlockAdapter()
            else -> sliderBlockAdapter!!.setBlockCreators(emptyList())
        }

        viewHolder!!.viewPager.setAdapter(sliderBlockAdapter)
        viewHolder!!.pageIndicator.setViewPager(viewHolder!!.viewPager)
        // The launch returns immediately and the load runs in the app-wide scope, not in one tied
        // to this view.
        PrireRoApp.composition.appScope().launch {
            loadSliderBlocks()
        }
        return this
    }

    /**
     * Exceptions thrown while the loader is being built, such as reflection failures or an unknown
     * type or method, happen outside the flow, so the catch at the end does not cover them and
     * they escape to the launching coroutine.
     */
    private suspend fun loadSliderBlocks() {
        // Each read of pageBlocksSourceLoader builds a new SourceLoader, so it is read once here;
        // with no data source nothing loads and the adapter stays empty.
        val sourceLoader = pageBlocksSourceLoader ?: return

        // The consumed flag is reset and the idling counter raised before any loading; each
        // completed, failed or rejected path below calls markConsumed.
        sourceLoader.consumed.set(false)
        sourceLoader.espressoIdlingResource.increment()
        // Cached responses are observed and refreshed when collection starts
        val observeCache = true

        // The subject and branch are swapped, so the first branch matches when sourceType equals
        // Enum.
        val loader: Flow<Any?>? = when (DataSource.Type.Enum) {
            sourceLoader.dataSource.sourceType -> {
                // Enum sources are converted locally
                val typeReference = object : TypeReference<List<Any?>>() {}
                // The result is already local, so the source is marked consumed before the flow is
                // even collected.
                sourceLoader.markConsumed()
                flow {
                    emit(ObjectMapper().convertValue(sourceLoader.dataSource.source, typeReference))
                }.flowOn(sourceLoader.dispatcher)
            }

            else -> {
                // With no current event there is nothing to request; the empty flow makes
                // firstOrNull return null, so the UI is left unchanged.
                if (sourceLoader.repository.event == null) {
                    sourceLoader.markConsumed()
                    emptyFlow()
                } else {
                    val event = sourceLoader.repository.currentEvent()
                    var localLoadedData: List<*>? = null
                    // Only JavaScript sources try the on-device path first; any other type goes
                    // straight to the network request.
                    if (sourceLoader.dataSource.sourceType == DataSource.Type.JavaScript) {
                        val localAppScriptExecutor = sourceLoader.localAppScriptExecutor
                        val info = AppScriptInfo(
                            sourceLoader.getRenderedString(sourceLoader.dataSource.jsPath),
                            sourceLoader.getRenderedParams()
                        )
                        // Scripts with a matching navigation action run on the device
                        if (localAppScriptExecutor.repository.event != null &&
                            localAppScriptExecutor.configurationManager.isLocalAppScriptsEnabled()
                        ) {
                            // Picks the first NavigationAction whose path equals the rendered
                            // jsPath; with no match the network request is used.
                            val action = NavigationAction.values().firstOrNull { it.path == info.path }
                            if (action != null) {
                                // A thrown handler is logged and yields null, and so does a result
                                // that is not a List; in either case the code falls through to the
                                // network request.
                                val result = runCatching {
                                    action.handleSourceLoad(
                                        localAppScriptExecutor.repository.currentEvent(),
                                        info,
                                        localAppScriptExecutor.trHelper,
                                        localAppScriptExecutor.configurationManager
                                    )
                                }
                                result.exceptionOrNull()?.let {
                                    AppLogger.error("Exception in executeSourceLoadLocally: $it")
                                }
                                localLoadedData = result.getOrNull() as? List<*>
                            }
                        }
                    }
                    // A locally produced list becomes a single-value flow; otherwise a request is
                    // built and method, externalURL and data are each assigned once per branch.
                    localLoadedData?.let { flowOf(it) } ?: run {
                        val externalURL: String
                        val headers = sourceLoader.getRenderedHeaders()
                        val method: String
                        val data: Map<String, Any?>?
                        when (sourceLoader.dataSource.sourceType) {
                            // JavaScript sources are always POSTed, with the rendered params as
                            // the body.
                            DataSource.Type.JavaScript -> {
                                method = "POST"
                                val nodeUrl = event.nodeUrl
                                val eid = event.eid
                                val jsPath = sourceLoader.getRenderedString(sourceLoader.dataSource.jsPath)
                                // The URL helper is resolved at runtime
                                externalURL = try {
                                    (
                                        ClassResolver.resolve(
                                            Color.green(0),
                                            31 - TextUtils.indexOf("", '0'),
                                            (Process.getGidForName("") + 5467).toChar()
                                        ) as Class<*>
                                        )
                                        .getMethod("write", String::class.java, String::class.java, String::class.java)
                                        .invoke(null, nodeUrl, eid, jsPath) as String
                                } catch (e: Throwable) {
                                    // Reflective invoke wraps the target's exception, so its cause
                                    // is rethrown so that callers see the original error.
                                    throw e.cause ?: e
                                }
                                data = sourceLoader.getRenderedParams()
                            }
                            DataSource.Type.URL -> {
                                // The method is upper-cased, for example "get" becomes "GET"; a
                                // missing method becomes an empty string, which reaches the
                                // unknown-method branch below and throws.
                                method =
                                    sourceLoader.dataSource.method?.uppercase(Locale.getDefault()) ?: ""
                                val nodeUrl = event.nodeUrl
                                val eid = event.eid
                                // The URL helper is resolved at runtime
                                val nodeApiUrl = try {
                                    (
                                        ClassResolver.resolve(
                                            -1 - ExpandableListView.getPackedPositionChild(0L),
                                            View.MeasureSpec.getSize(0) + 32,
                                            (5514 - AndroidCharacter.getMirror('0').code).toChar()
                                        ) as Class<*>
                                        )
                                        .getMethod("RemoteActionCompatParcelizer", String::class.java, String::class.java)
                                        .invoke(null, nodeUrl, eid) as String?
                                } catch (e: Throwable) {
                                    throw e.cause ?: e
                                }
                                // The final URL is the node API base followed by the rendered
                                // sourceUrl.
                                externalURL = nodeApiUrl +
                                    sourceLoader.getRenderedString(sourceLoader.dataSource.sourceUrl)
                                // URL sources send no body, so a POST from here normalizes an
                                // empty map.
                                data = null
                            }
                            else -> {
                                // Marked consumed first so that waiting observers are released
                                // even though this path throws.
                                sourceLoader.markConsumed()
                                throw IllegalStateException(
                                    "Unknown ds type for: ${sourceLoader.docId} - ${sourceLoader.dataSource.sourceType}"
                                )
                            }
                        }

                        // The when yields the request flow, and the onEach below is attached to
                        // whichever branch was chosen.
                        when (method) {
                            "GET" -> {
                                val repository = sourceLoader.repository
                                // Create a flow to execute GET request for network datasource
                                if (observeCache) {
                                    // Cache entries are scoped by the current event's appEIDPID,
                                    // or by an empty key when there is no event.
                                    val eidPid = if (repository.event != null) {
                                        repository.currentEvent().appEIDPID
                                    } else {
                                        ""
                                    }
                                    val typeReference = object : TypeReference<List<Any?>>() {}
                                    // GET cache lookups use 0 as the params hash, whereas POST
                                    // uses the hash of its params, so one URL with different POST
                                    // bodies is cached separately.
                                    val cachedResponses = repository.storage().httpService()
                                        .fetch(externalURL, 0, eidPid)
                                        .distinctUntilChanged()
                                    // Cached responses are decoded into lists on the IO
                                    // dispatcher; onStart starts the network request before the
                                    // cached emissions are collected.
                                    cachedResponses.mapToDecodedFlow(typeReference)
                                        .flowOn(repository.ioDispatcher())
                                        .onStart {
                                            repository.getDataFlowStart<List<Any?>?>(externalURL, headers, observeCache)(this)
                                        }
                                } else {
                                    val typeReference = object : TypeReference<List<Any?>>() {}
                                    flow {
                                        emit(repository.api().getData(externalURL, headers, typeReference))
                                    }.catch {
                                        // On a failed request, getDataFlowError receives the
                                        // collector and the error and decides what, if anything,
                                        // to emit.
                                        repository.getDataFlowError(externalURL, typeReference)(this, it)
                                    }.flowOn(repository.ioDispatcher())
                                }
                            }
                            "POST" -> {
                                val repository = sourceLoader.repository
                                // Create a flow to execute POST request for network datasource
                                val params = repository.normalizeParams(
                                    data.orEmpty()
                                )
                                if (observeCache) {
                                    // The hash is taken from the normalized params, the same
                                    // object that is sent in the request, so the cache key matches
                                    // what was posted.
                                    val paramsHash = params.hashCode()
                                    val eidPid = if (repository.event != null) {
                                        repository.currentEvent().appEIDPID
                                    } else {
                                        ""
                                    }
                                    val typeReference = object : TypeReference<List<Any?>>() {}
                                    val cachedResponses = repository.storage().httpService()
                                        .fetch(externalURL, paramsHash, eidPid)
                                        .distinctUntilChanged()
                                    cachedResponses.mapToDecodedFlow(typeReference)
                                        .flowOn(repository.ioDispatcher())
                                        .onStart {
                                            // postDataFlowStart is invoked with the collector as
                                            // receiver before the cached responses are collected.
                                            repository.postDataFlowStart<List<Any?>?>(externalURL, params, headers, observeCache)(this)
                                        }
                                } else {
                                    val typeReference = object : TypeReference<List<Any?>>() {}
                                    flow {
                                        emit(
                                            repository.api().postData(
                                                externalURL,
                                                headers,
                                                params,
                                                typeReference
                                            )
                                        )
                                    }.catch {
                                        // postDataFlowError receives the collector and the error
                                        // in the same way as the GET error handler.
                                        repository.postDataFlowError(externalURL, params, typeReference)(this, it)
                                    }
                                }
                            }
                            else -> {
                                sourceLoader.markConsumed()
                                throw IllegalStateException("Unknown method type for: ${sourceLoader.docId}")
                            }
                        }.onEach {
                            // The first emission marks the source consumed; firstOrNull then
                            // cancels the flow, so later emissions are not collected.
                            sourceLoader.markConsumed()
                        }
                    }
                }
            }
        }

        // A failed load leaves the slider empty
        loader?.catch { sourceLoader.markConsumed() }?.firstOrNull()?.let {
            // The first value is cast to a list and turned into child creators with the pager as
            // their parent view.
            val builtBlockCreators = buildNestedBlockCreators(
                it as List<Any?>,
                viewHolder!!.viewPager
            )
            // Keeps every page alive off screen; for example, 3 pages give a limit of 2.
            viewHolder!!.viewPager.setOffscreenPageLimit(builtBlockCreators.size - 1)
            // The indicator is shown only when there is more than one page; once set to GONE it is
            // never shown again on later loads into the same view holder, and 1 page gives GONE.
            if (viewHolder!!.pageIndicator.visibility != View.GONE && builtBlockCreators.size > 1) {
                if (viewHolder!!.pageIndicator.visibility != View.VISIBLE) {
                    viewHolder!!.pageIndicator.visibility = View.VISIBLE
                }
            } else {
                viewHolder!!.pageIndicator.visibility = View.GONE
            }
            // The width allows three radii per dot plus horizontal padding; for example, 4 pages,
            // radius 5 and padding 10 on each side give 4*5*3+20 = 80.
            viewHolder!!.pageIndicator.layoutParams.width = CouchTyper.toInt(
                builtBlockCreators.size.toFloat() * viewHolder!!.pageIndicator.getRadius() * 3 +
                    viewHolder!!.pageIndicator.paddingRight +
                    viewHolder!!.pageIndicator.paddingLeft,
                0
            )

            // The creators are replaced first and then the adapter is notified, so the pager
            // rebuilds with the new list.
            sliderBlockAdapter!!.setBlockCreators(builtBlockCreators)
            sliderBlockAdapter!!.notifyDataSetChanged()
            // Auto-scroll runs only when a slider config gives an interval; otherwise any earlier
            // auto-scroll is stopped.
            if (sliderConfig != null) {
                if (sliderConfig!!.autoSlidingMillis != null) {
                    viewHolder!!.viewPager.setInterval(sliderConfig!!.autoSlidingMillis!!)
                    viewHolder!!.viewPager.startAutoScroll()
                } else {
                    viewHolder!!.viewPager.stopAutoScroll()
                }
            } else {
                viewHolder!!.viewPager.stopAutoScroll()
            }
        }
    }

    /**
     * A new SourceLoader is built on every read, keyed by this block's id.
     */
    val pageBlocksSourceLoader: SourceLoader? get() = getBlockData().pageBlocksDataSource?.let { SourceLoader.forDataSource(it, getId()) }

    /**
     * Re-read from the block data on each access, so it reflects the current data when the load
     * finishes.
     */
    val sliderConfig: SliderConfig? get() = getBlockData().sliderConfig

    /**
     * Directives apply to the whole block view first and then to the page indicator under the
     * page-control tag.
     */
    override fun themeBlockView(): SliderBlockCreator {
        val themeJSON = blockDirectives
        Themer.applyView(viewHolder!!.blockView, themeJSON, null)
        Themer.applyView(TAG_PAGE_CONTROL, viewHolder!!.pageIndicator, themeJSON, null)
        return this
    }

    /**
     * If the layout lacks either view, the cast of a null lookup throws when the holder is
     * constructed.
     */
    class SliderBlockViewHolder(blockView: ViewGroup) : BlockViewHolder(blockView) {
        val viewPager = blockView.findViewById<View>(R.id.block_pager) as AutoScrollViewPager
        val pageIndicator = blockView.findViewById<View>(R.id.block_page_indicator) as
            CirclePageIndicator
    }

    companion object {
        /**
         * Key that selects the page indicator's styling within the block directives.
         */
        private const val TAG_PAGE_CONTROL = "page_control"
    }
}

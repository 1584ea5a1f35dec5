/*
 * Suspend lambda that runs one data-source load for a SourceLoadHost and passes every resulting
 * item, together with forceReload, to BlockInfoStateCollector. After an optional configured delay
 * it picks a flow by source type. Enum data is decoded from the loader's JSON, JavaScript sources
 * first try a matching local navigation action, and everything else becomes a remote GET or POST
 * request whose URL comes from a reflectively resolved builder. GET failures fall back to stored
 * responses through RepositoryFetchFunction and POST failures go to AppEventLoader. Errors from
 * the chosen flow as a whole go to AnrErrorReportLambda.
 */
package o

import android.view.View
import android.view.ViewConfiguration
import android.widget.ExpandableListView
import com.prirero.android.appscripts.LocalAppScriptsExecutor
import com.prirero.android.appscripts.NavigationAction
import com.prirero.android.models.AppScriptInfo
import com.prirero.android.models.DataSource
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.emptyFlow
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.flowOf
import kotlinx.coroutines.flow.flowOn
import kotlinx.coroutines.flow.onEach
import common.AppLog

/**
 * forceReload is only passed through to BlockInfoStateCollector.
 */
class SourceLoadCoroutine(
    private val outer: SourceLoadHost,
    private val forceReload: Boolean,
) : suspend (CoroutineScope) -> Unit {

    @Suppress("LongMethod")
    override suspend fun invoke(scope: CoroutineScope) {
        // A host without a source loader ends the run without touching any state.
        val sl = SourceLoadHost.sourceLoader(outer) ?: run {
            return
        }
        val delayEnabled = outer.delayEnabled

        // Cleared before any delay or request so that consumption is tracked afresh for this run.
        sl.consumed.set(false)
        sl.espressoIdlingResource

        // Waits only when the host enables delay and the preload manager is enabled; the wait
        // length comes from configuration, in milliseconds.
        if (delayEnabled && sl.delayedPreloadManager.isEnabled()) {
            delay(sl.configurationManager.delayMillis)
        }

        @Suppress("DEPRECATION")
        val flow: Flow<Any?>? = when (sl.dataSource.sourceType) {
            DataSource.Type.Enum -> {
                val reference = EnumBlockInfoListTypeRef()
                // Enum data needs no network, so the loader is marked consumed up front, and
                // SourceJsonFlow emits on the loader's dispatcher.
                sl.markConsumed()
                flow<Any?>(SourceJsonFlow(sl, reference))
                    .flowOn(sl.dispatcher)
            }

            else -> {
                val repository = sl.repository
                // With no event the loader is marked consumed, and the empty flow completes
                // without reaching the collector.
                if (!repository.hasEvent) {
                    sl.markConsumed()
                    emptyFlow<Any>()
                } else {
                    val event = repository.event

                    // Non-null only when a JavaScript source is handled by a matching local action
                    // whose result is a List. Any other outcome, including a logged exception,
                    // leaves it null and leads to the remote request.
                    val handledLocallyResponse: List<*>? = when (sl.dataSource.sourceType) {
                        DataSource.Type.JavaScript -> {
                            val localAppScriptExecutor: LocalAppScriptsExecutor = sl.localAppScriptExecutor
                            val info = AppScriptInfo(
                                sl.getRenderedString(sl.dataSource.jsPath),
                                sl.renderedParams,
                            )
                            if (localAppScriptExecutor.repository.hasEvent &&
                                localAppScriptExecutor.configurationManager.isLocalExecutionEnabled()
                            ) {
                                val action = NavigationAction.values().firstOrNull { it.path == info.path }
                                if (action != null) {
                                    runCatching {
                                        action.handleSourceLoad(
                                            localAppScriptExecutor.repository.event,
                                            info,
                                            localAppScriptExecutor.trHelper,
                                            localAppScriptExecutor.configurationManager,
                                        )
                                    }.getOrElse {
                                        AppLog.error("Exception in executeSourceLoadLocally: $it")
                                        null
                                    } as? List<*>
                                } else {
                                    null
                                }
                            } else {
                                null
                            }
                        }

                        else -> {
                            null
                        }
                    }

                    if (handledLocallyResponse != null) {
                        // A local result is emitted once as a single-item flow, and no request is
                        // made.
                        flowOf(handledLocallyResponse)
                    } else {
                        val headers = sl.renderedHeaders

                        val sourceType = sl.dataSource.sourceType
                        // The message lambda marks the loader consumed; it runs only when the type
                        // is null, just before IllegalStateException is thrown with that message.
                        checkNotNull(sourceType) {
                            sl.markConsumed()
                            "Unknown ds type for: ${sl.docId} - ${sl.dataSource.sourceType}"
                        }

                        val method: String
                        val url: String
                        val params: Map<String, Any>?

                        // The URL builder class is resolved at runtime and invoked reflectively.
                        when (sourceType) {
                            // JavaScript sources always POST the rendered params to the script
                            // URL.
                            DataSource.Type.JavaScript -> {
                                val nodeUrl = event.nodeUrl
                                val eid = event.eid
                                val renderedString = sl.getRenderedString(sl.dataSource.jsPath)
                                @Suppress("MagicNumber")
                                url = try {
                                    (
                                        ClassResolver.resolve(
                                            ViewConfiguration.getMinimumFlingVelocity() shr 16,
                                            31 - ExpandableListView.getPackedPositionChild(0L),
                                            ((ViewConfiguration.getMaximumFlingVelocity() shr 16) + 5466).toChar(),
                                        ) as Class<*>
                                        )
                                        .getMethod("write", String::class.java, String::class.java, String::class.java)
                                        .invoke(null, nodeUrl, eid, renderedString) as String
                                } catch (e: Throwable) {
                                    // Rethrows the builder's own exception instead of the
                                    // reflection wrapper when a cause is present.
                                    throw e.cause ?: e
                                }
                                params = sl.renderedParams
                                method = "POST"
                            }

                            else -> {
                                // For example, "post" becomes "POST"; a missing method becomes
                                // empty and falls to the unknown-method branch. The case
                                // conversion uses the default locale.
                                method = sl.dataSource.method.orEmpty().toUpperCase()
                                val nodeUrl = event.nodeUrl
                                val eid = event.eid
                                @Suppress("MagicNumber")
                                val eventUrl = try {
                                    val scrollFriction = ViewConfiguration.getScrollFriction()
                                    (
                                        ClassResolver.resolve(
                                            (if (scrollFriction > 0.0f) 1 else if (scrollFriction == 0.0f) 0 else -1) - 1,
                                            View.MeasureSpec.makeMeasureSpec(0, 0) + 32,
                                            ((ViewConfiguration.getTouchSlop() shr 8) + 5466).toChar(),
                                        ) as Class<*>
                                        )
                                        .getMethod("RemoteActionCompatParcelizer", String::class.java, String::class.java)
                                        .invoke(null, nodeUrl, eid) as String?
                                } catch (e: Throwable) {
                                    throw e.cause ?: e
                                }
                                url = eventUrl + sl.getRenderedString(
                                    sl.dataSource.sourceUrl,
                                )

                                // Non-JavaScript sources carry no params, so a POST here sends the
                                // map built from an empty one via orEmpty.
                                params = null
                            }
                        }

                        when (method) {
                            "GET" -> {
                                // GET: if RemoteGetFlow fails, RepositoryFetchFunction emits the
                                // stored response instead. Both run on the repository dispatcher,
                                // while MarkConsumedFunction marks the loader consumed for each
                                // item in the collector's context.
                                val reference = BlockInfoListTypeRef()
                                flow<Any?>(RemoteGetFlow(repository, url, headers, false, reference))
                                    .catch(RepositoryFetchFunction(repository, url))
                                    .flowOn(repository.dispatcher)
                                    .onEach(MarkConsumedFunction(sl))
                            }

                            "POST" -> {
                                // POST: the params become the request body through buildParams,
                                // errors go to AppEventLoader, and SourceConsumeAction runs for
                                // each item; with no flowOn, all of this runs in the collector's
                                // context.
                                val body = repository.buildParams(params.orEmpty())
                                val reference = PostBlockInfoListTypeRef()
                                flow<Any?>(RemotePostFlow(repository, url, body, headers, false, reference))
                                    .catch(AppEventLoader(repository, url, body))
                                    .onEach(SourceConsumeAction(sl))
                            }

                            else -> {
                                // An unknown or empty method marks the loader consumed, and error
                                // then throws IllegalStateException with this message.
                                sl.markConsumed()
                                throw error("Unknown method type for: ${sl.docId}")
                            }
                        }
                    }
                }
            }
        }

        // Errors raised while the chosen flow is collected, including those thrown by the GET and
        // POST fallbacks, go to AnrErrorReportLambda. Exceptions thrown while choosing the flow,
        // such as an unknown type or method or a URL builder failure, are outside this catch and
        // leave invoke.
        flow
            ?.catch(AnrErrorReportLambda())
            ?.collect(BlockInfoStateCollector(outer, forceReload))
    }
}

package common

import android.os.Bundle
import androidx.compose.runtime.mutableStateOf
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import app.HomeFeedUiState
import com.prirero.android.domain.data.model.PrireRoEvent
import com.prirero.android.models.AppScriptInfo
import com.prirero.android.models.ds.SourceLoader
import com.prirero.android.models.navdoc.BlocksListNavDoc
import internal.ServiceLocator
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.launch
import androidx.lifecycle.viewModelScope
import o.AnalyticsManager
import shared.AppGraph
import shared.HomeFeedBlock
import java.util.concurrent.atomic.AtomicBoolean

/**
 * The home feed's view model (HomeFeedComposeFragment): the nav doc it shows, the feed's ui state,
 * and loading the nav doc's data source into the feed's blocks, a page at a time. The fragment sets
 * up the header and the source loader in onStart, once an event is active.
 */
class HomeFeedViewModel(val navDoc: BlocksListNavDoc?) : ViewModel() {

    /** The event the feed shows: the session's active event. */
    class EventState {
        val event: PrireRoEvent get() = AppGraph.eventSession().activeEvent!!
        fun isEventInitialized(): Boolean = AppGraph.eventSession().activeEvent != null
    }

    val state = EventState()

    /** Set once the feed's first page has loaded: onStart then no longer starts over. */
    val flag = AtomicBoolean(false)

    val uiState = mutableStateOf(HomeFeedUiState())

    var sourceLoader: SourceLoader? = null
    var job: Job? = null
    var loadJob: Job? = null

    /** The page after the last loaded one, from the last block; null on the last page. */
    var nextPage: Any? = null

    val analyticsTracker: AnalyticsManager get() = AnalyticsManager.getInstance()

    /**
     * Loads the data source uncached: its blocks replace the feed's, or, for the next page (loadMore), follow
     * them. A failed load is logged, leaves the blocks and shows its error (the first commit's `o/SourceLoadCoroutine`).
     */
    suspend fun loadSource(loadMore: Boolean) {
        val loader = sourceLoader ?: return
        loader.load<List<HomeFeedBlock?>>(cache = false)
            .catch { error ->
                o.AnrErrorReportLambda()(this, error)
                uiState.value = uiState.value.copy(error = error.message ?: error.toString(), loading = false, refreshing = false)
            }
            .collect { page ->
                val blocks = page.orEmpty().filterNotNull()
                flag.set(true)
                nextPage = blocks.lastOrNull()?.nextPage
                val current = uiState.value
                val data = if (loadMore) current.data.orEmpty() + blocks else blocks
                uiState.value = current.copy(data = data, error = null, loading = false, refreshing = false)
            }
    }

    /**
     * A search from the toolbar: the data source's "search" param is the query (none when empty), from the first page.
     * Clearing reloads only when a search was set (the clear button's action, `CollapsingToolbarSearchClearAction`).
     */
    fun search(query: String) {
        val params = navDoc?.dataSource?.params ?: return
        if (query.isEmpty() && (params["search"] as? String).isNullOrEmpty()) return
        if (query.isEmpty()) params.remove("search") else params["search"] = query
        params.remove("page")
        uiState.value = uiState.value.copy(data = null, error = null, loading = true, refreshing = false)
        job?.cancel()
        job = viewModelScope.launch { loadSource(false) }
    }

    /** Runs a block's action script (scriptName: the kind of block or control that asked for it). */
    fun executeAppScript(blockId: String, scriptName: String, info: AppScriptInfo?) {
        if (info == null) return
        AppLog.debug("home feed: $scriptName of block $blockId")
        ServiceLocator.getAppScriptsExecutor().executeAppScript(info)
    }

    fun runAppScript(scriptName: String, source: String, info: AppScriptInfo) {
        AppLog.debug("home feed: $scriptName from $source")
        ServiceLocator.getAppScriptsExecutor().executeAppScript(info)
    }

    /** Builds the view model for a fragment from its "nav_doc" argument. */
    class Factory(private val fragment: Fragment, private val arguments: Bundle?) : ViewModelProvider.Factory {
        @Suppress("UNCHECKED_CAST", "DEPRECATION")
        override fun <T : ViewModel> create(modelClass: Class<T>): T =
            HomeFeedViewModel(arguments?.get("nav_doc") as? BlocksListNavDoc) as T
    }
}

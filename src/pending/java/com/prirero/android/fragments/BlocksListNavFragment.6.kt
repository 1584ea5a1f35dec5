package com.prirero.android.fragments

import android.text.TextUtils
import androidx.lifecycle.LiveData
import androidx.lifecycle.Observer
import androidx.lifecycle.asLiveData
import androidx.lifecycle.lifecycleScope
import com.prirero.android.adapters.recyclerviews.EndlessScroll
import com.prirero.android.models.block.BlockInfo
import com.prirero.android.models.ds.SourceLoader
import com.prirero.android.models.navdoc.BlocksListNavDoc
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.catch
import views.BlocksListNavView

class BlocksListNavFragment : ScrollableNavFragment<BlocksListNavDoc, BlocksListNavView>(), EndlessScroll {

    private lateinit var sourceLoader: SourceLoader
    private var dsLiveData: LiveData<List<BlockInfo<*, *>>>? = null
    private var isBusy: Boolean = false

    private var searchQuery: String? = null

    private val dsObserver: Observer<List<BlockInfo<*, *>>> = Observer {
        isBusy = false
        navView?.getRefreshLayout()?.isRefreshing = false
    }
    private var sourceLoaderJob: Job? = null

    private fun loadBlocks(useCache: Boolean) {
        // With no view, nothing loads and the busy flag stays unchanged.
        navView?.also {
            isBusy = true
            it.getRefreshLayout()?.isRefreshing = true

            // TextUtils.isEmpty treats both null and "" as no search, and the branch removes any
            // earlier "search" param so a cleared query is not sent again.
            val useSearch = !TextUtils.isEmpty(searchQuery)
            if (useSearch) {
                navDoc!!.dataSource.params["search"] = searchQuery
            } else {
                navDoc!!.dataSource.params.remove("search")
            }

            if (!::sourceLoader.isInitialized) {
                sourceLoader = SourceLoader.forDataSource(
                    navDoc!!.dataSource,
                    navDoc!!.id,
                )
            }

            // The existing loader is reloaded only when data is already observed, no search is
            // active and the cache is allowed. A search or uncached refresh starts a new load.
            if (dsLiveData != null && !useSearch && useCache) {
                sourceLoader.reload(useCache)
            } else {
                // The block waits until the view lifecycle is started and is cancelled with that
                // view.
                sourceLoaderJob = viewLifecycleOwner.lifecycleScope.launchWhenStarted {
                    val loader = sourceLoader
                    val home = isHome
                    loader.consumed.set(false)
                    loader.espressoIdlingResource
                    // The home screen may postpone loading its data source
                    if (home && loader.delayedPreloadManager.isEnabled()) {
                        delay(loader.configurationManager.getPreloadDelay())
                    }
                    // Errors end the flow without emitting a value
                    val data = loader.load<List<BlockInfo<*, *>>>()
                        .catch { }
                        .asLiveData()
                    data.observe(viewLifecycleOwner, dsObserver)
                    dsLiveData = data
                }
            }
        }
    }
}

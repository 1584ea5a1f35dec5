package com.prirero.android.fragments

import com.prirero.android.adapters.recyclerviews.BlocksListRecyclerAdapter
import com.prirero.android.adapters.recyclerviews.EndlessScroll
import com.prirero.android.models.ds.SourceLoader
import com.prirero.android.models.navdoc.BlocksListNavDoc
import kotlinx.coroutines.launch
import common.BaseNavDocView
import o.FlowLiveDataBridge
import common.LiveDataObserver
import common.LifecycleScopes
import common.NavViewHelper

class BlocksListNavFragment : ScrollableNavFragment<BlocksListNavDoc, BaseNavDocView>(), EndlessScroll {

    lateinit var adapter: BlocksListRecyclerAdapter

    private var isBusy = false

    private var isNewContent = false

    override fun loadMore(params: Map<String, Any>) {
        // Cleared only when onDsResult runs with a view attached; if the view is gone by then,
        // this stays true.
        isBusy = true
        adapter.setLoading(true)
        // The page params must be on the data source before the loader below is created, since the
        // loader is built from that data source.
        navDoc!!.dataSource.params["page"] = params
        LifecycleScopes.scopeOf(viewLifecycleOwner.lifecycle).launch {
            val loader = SourceLoader.forDataSource(navDoc!!.dataSource, navDoc!!.id)
            loader.consumed.set(false)
            loader.espressoIdlingResource
            val data = FlowLiveDataBridge.toLiveData(loader.load<List<Any>>())
            LiveDataObserver.observe(data, viewLifecycleOwner) {
                adapter.setLoading(false)
                onDsResult()
            }
        }
    }

    internal fun onDsResult() {
        // Without a view, the flags and refresh state are left as they were.
        if (navView != null) {
            isBusy = false
            isNewContent = false
            // Always reset swipe to refresh view
            navView?.refreshHandle?.setRefreshing(false)
            navView?.resetState()
            NavViewHelper.notifyDataChanged()
        }
    }

    private fun onNewItemsAvailable(actionLabel: String?) {
        if (navView != null) {
            val newItemsBanner: BaseNavDocView.NewItemsBanner? = navView?.newItemsBanner()
            // Without a banner view, nothing is shown and no click listener is attached.
            val bannerTextView = newItemsBanner?.banner ?: return
            bannerTextView.text = actionLabel
            toggleLoadNewVisibility(true)
            bannerTextView.setOnClickListener { view -> handleNewItemsClick(this, bannerTextView, view) }
        }
    }

}

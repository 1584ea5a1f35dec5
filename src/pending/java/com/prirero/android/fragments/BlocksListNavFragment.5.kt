package com.prirero.android.fragments

import android.content.BroadcastReceiver
import android.content.IntentFilter
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.lifecycle.LiveData
import com.reckitt.eventapp.R
import com.prirero.android.adapters.recyclerviews.BlocksListRecyclerAdapter
import com.prirero.android.adapters.recyclerviews.EndlessScroll
import com.prirero.android.models.block.BlockInfo
import com.prirero.android.models.navdoc.BlocksListNavDoc
import com.prirero.android.modules.qrscanner.ScannerNavFragment
import shared.AppInitializer
import shared.BaseActivity
import shared.BlockTouchHelper
import shared.BlocksListNavView
import shared.ContextProvider
import shared.DataObserver
import shared.LocalBroadcasts
import shared.RecyclerScrollHelper

class BlocksListNavFragment : ScrollableNavFragment<BlocksListNavDoc, BlocksListNavView>(), EndlessScroll {

    lateinit var adapter: BlocksListRecyclerAdapter

    lateinit var blocks: MutableList<BlockInfo<*, *>>

    private lateinit var dsLiveData: LiveData<MutableList<BlockInfo<*, *>>>

    private var headerExpanded: Boolean = false

    private var initialPaginationInfo: Any? = null

    var searchBlocks: MutableList<BlockInfo<*, *>>? = null

    val adapterCollection: MutableList<BlockInfo<*, *>> = ArrayList()

    private val scrollListener = RecyclerScrollHelper()

    private val itemTouchHelper: BlockTouchHelper

    private val updateAdapterReceiver: BroadcastReceiver

    private val dsObserver: DataObserver<MutableList<BlockInfo<*, *>>>

    companion object

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        AppInitializer.ensureInitialized()

        // Only broadcasts with exactly this action string reach updateAdapterReceiver.
        LocalBroadcasts.getInstance(ContextProvider.instance.getContext())
                .registerReceiver(updateAdapterReceiver, IntentFilter("BlocksListRecyclerAdapter#UpdateAdapter"))

        val view = inflateFragmentView(inflater, container, 2131624091) as ViewGroup
        navView = BlocksListNavView(this, navDoc, view)

        if (searchBlocks == null) {
            searchBlocks = ArrayList()
        }

        // Fields outlive the view, so on recreation the existing blocks are kept and the saved
        // header state is reapplied instead of re-reading the starting page.
        if (!::blocks.isInitialized) {
            blocks = ArrayList()
            // pagination starts from the page given in the data source params, if any
            if (navDoc!!.dataSource.params != null) {
                if (navDoc!!.dataSource.params["page"] != null) {
                    initialPaginationInfo = navDoc!!.dataSource.params["page"]
                }
            }
        } else {
            navView?.setHeaderExpanded(headerExpanded)
        }

        // The adapter is built once over adapterCollection, refilled from blocks first so both
        // start with the same items; later recreations reuse it and only reload.
        if (!::adapter.isInitialized) {
            adapterCollection.clear()
            adapterCollection.addAll(blocks)
            adapter = BlocksListRecyclerAdapter(adapterCollection, navThemeDirectives)
            loadBlocks(false)
        } else {
            loadBlocks()
        }

        // dsLiveData exists only once a data source has been set up; observing with
        // viewLifecycleOwner stops updates when this view is destroyed.
        if (::dsLiveData.isInitialized) {
            dsLiveData.observe(viewLifecycleOwner, dsObserver)
        }

        navView?.let {
            it.setAdapter(adapter)
            // Saved here so the header state can be restored when the view is recreated.
            it.setOnOffsetChangedListener { appBarLayout, verticalOffset ->
                // the header counts as expanded until it is scrolled fully out of view
                headerExpanded = Math.abs(verticalOffset) != appBarLayout.totalScrollRange
            }
            it.setupLayout()
            it.showContent()
            val recyclerView = it.holder!!.recyclerView
            recyclerView.addOnScrollListener(scrollListener.onScrollListener)
            scrollListener.setRecyclerView(recyclerView)
            it.holder?.recyclerView?.let { list ->
                itemTouchHelper.attachToRecyclerView(list)
            }
        }

        return navView?.getView()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        toolbar = view.findViewById(R.id.blocks_toolbar)
        setupToolbarColor(toolbar)
        setTitle()
        // Inside a scanner fragment the toolbar keeps its color and title but is not installed as
        // the activity's action bar.
        if (parentFragment is ScannerNavFragment) {
            return
        }
        (activity as? BaseActivity)?.setSupportActionBar(toolbar)
        (activity as? BaseActivity)?.supportActionBar?.setHomeButtonVisible(hasNavIcon)
    }
}

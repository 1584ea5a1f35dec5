/*
 * Shows a list of blocks in a RecyclerView that is loaded through a SourceLoader and refreshed on
 * pull, on first view creation and on a reload broadcast. onViewFirstCreated builds the loader and
 * adapter, registers the broadcast receiver, wires the RecyclerView, touch helper and refresh
 * layout, then calls refresh. refresh hands dataUrl and the saved reload parameters to the loader,
 * and onASSuccess either observes the cached block list in the loader's key-value store or maps
 * raw items to blocks and stores them there. isBusy and the refresh indicator are kept in step by
 * the loader's callbacks, and the receiver must be unregistered in onDestroyView.
 */
package com.prirero.android.fragments

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.view.MenuItem
import android.view.View
import androidx.appcompat.widget.SearchView
import androidx.core.view.isVisible
import androidx.lifecycle.LiveData
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.prirero.android.R
import com.prirero.android.adapters.recyclerviews.BlocksListRecyclerAdapter
import com.prirero.android.adapters.recyclerviews.EndlessScroll
import com.prirero.android.models.block.BlockInfo
import com.prirero.android.models.ds.SourceLoader
import com.prirero.android.models.navdoc.BlocksListNavDoc
import common.BlockTouchHelper
import common.BlocksListViewContainer
import common.BlocksScrollListener
import common.ListConsumer

class BlocksListNavFragment : ScrollableNavFragment<BlocksListNavDoc, BlocksListViewContainer>(), EndlessScroll {

    private val adapterCollection: MutableList<BlockInfo<*, *>> = ArrayList()

    companion object {
        const val ERROR_NO_CONNECTION = "No connection"
        const val KEY_ACTION_LABEL = "action_label"
        const val KEY_ADD_TO = "add_to"
        private const val KEY_BLOCKS = "blocks"
        const val KEY_PAGE = "page"
        const val KEY_PARAMS = "params"
        const val KEY_RELOAD_WITH_PARAMS = "reload_with_params"
        const val KEY_SEARCH = "search"
        const val KEY_TARGET = "target"
        const val KEY_VALUE = "value"
        const val NEW_CONTENT = "blocks:new-content"
        private const val NOT_FOUND = -1
        const val RELOAD_ON_INSERT = "blocks:insert"
        const val RELOAD_ON_REMOVE = "blocks:remove"
        const val RELOAD_ON_UPDATE = "blocks:update"
        const val RELOAD_WITH = "reload-with"
        const val SET_LOADING = "set-loading"

        private val TAG = "BlocksListNavFragment"
    }

    private val maxRefreshTime: Long = 0

    private var blocks: List<BlockInfo<*, *>>? = null

    private var searchBlocks: List<BlockInfo<*, *>>? = null

    private var headerExpanded: Boolean = false

    private var searchQuery: String? = null

    private var searchView: SearchView? = null

    private var dsLiveData: LiveData<List<BlockInfo<*, *>>>? = null

    /**
     * The observer ignores the list it is given and only calls onDsResult.
     */
    private val dsObserver = ListConsumer<List<BlockInfo<*, *>>> { onDsResult() }

    private var sourceLoader: SourceLoader? = null

    private var reloadWithParams: Any? = null

    private val scrollListener = BlocksScrollListener()

    /**
     * Only stops the refresh indicator and does not touch isBusy or the adapter.
     */
    private val onASError: () -> Unit = {
        refreshLayout?.isRefreshing = false
    }

    private var adapter: BlocksListRecyclerAdapter? = null

    private var isBusy: Boolean = false

    // Puts a dragged item view back to its original place
    private val resetPosition: (itemHolder: RecyclerView.ViewHolder) -> Unit = {
        it.itemView.translationX = 0f
        it.itemView.translationY = 0f
    }

    /**
     * Swipes and drags go through two wrapper layers around this fragment. Drags start from the
     * adapter's startDragListener, and the helper is attached to rvContent in onViewFirstCreated.
     */
    private val itemTouchHelper = BlockTouchHelper(SwipeListenerWrapper(SwipeToDeleteListWrapper(this), this))

    /**
     * The NEW_CONTENT broadcast sets this to true and empties newBlocks.
     */
    override var isNewContent = false
    override var newBlocks: ArrayList<BlockInfo<*, *>> = ArrayList()

    /**
     * Registered on lbm in onViewFirstCreated and unregistered in onDestroyView. Any other action
     * is ignored.
     */
    private val updateAdapterReceiver: BroadcastReceiver = object : BroadcastReceiver() {
        override fun onReceive(context: Context?, intent: Intent?) {
            when (intent?.action) {
                NEW_CONTENT -> {
                    isNewContent = true
                    newBlocks.clear()
                    // The adapter gets a copy, so later changes to adapterCollection do not alter
                    // the list it was handed. This throws if the adapter has not been created yet.
                    adapter!!.updateSortedDataSource(adapterCollection.toMutableList())
                }
                SET_LOADING -> owner?.getMainContext()?.onLoaded()
                RELOAD_WITH -> {
                    // The parameters are stored before refresh, because refresh reads
                    // reloadWithParams as the reload body. They stay set and are sent again on
                    // every later refresh, including pull-to-refresh.
                    reloadWithParams = intent.extras?.get(KEY_PARAMS)
                    refresh()
                }
            }
        }
    }

    override var initialPaginationInfo: Any? = null

    /**
     * Order matters here: the adapter must exist before initRefreshLayout and the RecyclerView
     * setup, and refresh runs last, once the loader, adapter and receiver are in place.
     */
    override fun onViewFirstCreated(view: View?) {
        sourceLoader = SourceLoader()

        adapter = BlocksListRecyclerAdapter()

        lbm.registerReceiver(updateAdapterReceiver, IntentFilter().also {
            it.addAction(NEW_CONTENT)
            it.addAction(SET_LOADING)
            it.addAction(RELOAD_WITH)
        })

        adapter?.also {

            // view must be non-null here, or this throws.
            initRefreshLayout(view!!, it)

            view.findViewById<BlockEditRecyclerView?>(R.id.rvContent)?.apply {

                layoutManager = LinearLayoutManager(context)
                adapter = it
                // With no animator, replacing the data source redraws items without change
                // animations.
                itemAnimator = null

                addOnScrollListener(scrollListener)

                (adapter as BlocksListRecyclerAdapter).startDragListener = { viewHolder ->
                    itemTouchHelper.startDrag(viewHolder)
                }
            }

            itemTouchHelper.attachToRecyclerView(view.findViewById(R.id.rvContent))

            // The first load starts as soon as the view has been set up.
            refresh()
        }
    }

    fun refresh() {
        refreshLayout?.isRefreshing = true
        // When a load is already busy, the indicator is switched straight back off. The loader is
        // still called.
        isBusy?.also {
            if (it) refreshLayout?.isRefreshing = false
        }

        // Data is processed only when the view container has a non-empty data path. A null adapter
        // or viewContainer throws here.
        sourceLoader!!.refresh(
                url = dataUrl,
                doProcessData = adapter!!.viewContainer!!.getDataPath().isNotEmpty(),
                reloadWithBody = reloadWithParams,
                rawDataChecker = {
                    filterRawDataFieldAudience(it)
                },
                successCallback = {
                    onASSuccess(it)
                    isBusy = false
                    refreshLayout?.isRefreshing = false
                },
                errorCallback = {
                    isBusy = false
                    refreshLayout?.isRefreshing = false
                },
                setBusy = { setBusy(it) })
    }

    /**
     * Always returns null. The rawData property is updated before either branch runs.
     */
    override fun onASSuccess(rawData: RawData): Any? {
        this.rawData = rawData
        var genericBlockDataObjects: List<BlockInfo<*, *>>

        // With a cache lifetime, the stored list under KEY_BLOCKS is observed instead of being
        // rebuilt from the raw items.
        rawData.cacheLifeTime?.also {
            dsLiveData = sourceLoader!!.kvStore.observeList(KEY_BLOCKS) { onDsResult() }
        } ?: run {
            // Without a cache lifetime and with null items, nothing is stored and the adapter is
            // not changed.
            rawData.items?.apply {
                genericBlockDataObjects = map {
                    adapter!!.viewContainer!!.createBlockByObject(it)
                }

                sourceLoader!!.kvStore.setList(KEY_BLOCKS, genericBlockDataObjects)
            }
        }
        return null
    }

    /**
     * Unregistering first stops broadcasts from reaching the adapter while the view is torn down.
     * The view must still be present for the RecyclerView cleanup.
     */
    override fun onDestroyView() {
        lbm.unregisterReceiver(updateAdapterReceiver)

        view!!.findViewById<RecyclerView>(R.id.rvContent).apply {
            recycledViewPool.clear()
            removeOnScrollListener(scrollListener)
        }

        super.onDestroyView()
    }

    private fun filterBlocks(blocks: Collection<BlockInfo<*, *>>?) {
        // adapterCollection keeps what the adapter shows, for new content and its broadcast
        adapterCollection.clear()
        // A null collection throws here, after adapterCollection has already been cleared.
        adapterCollection.addAll(blocks!!)
        adapter!!.updateSortedDataSource(blocks!!)
    }

    /**
     * Returns the value it was given, so the call can be used inline.
     */
    protected fun setBusy(busy: Boolean) = busy.also {
        isBusy = it
    }

    override fun initRefreshLayout(view: View, listAdapter: AdapterWithHeader?) {
        super.initRefreshLayout(view, listAdapter)

        // Pull-to-refresh runs the same refresh path as a reload broadcast.
        refreshLayout!!.setOnRefreshListener { refresh() }
    }

    private var searchMenuItem: MenuItem? = null

    /**
     * Passes null to the adapter's filter, and resets searchQuery to an empty string rather than
     * null. This throws if searchMenuItem was never set.
     */
    protected fun cancelSearch() {
        adapter!!.filter(null)

        // clear queryString
        searchQuery = ""

        searchMenuItem!!.collapseActionView()
    }

    /**
     * The edit button clears the search before sending the new-content broadcast.
     */
    override fun setFloatingActions() {
        activity.findFragmentById<FabFragment>(R.id.fabFragment)!!.setEditPressedAction(
                View.OnClickListener {
                    cancelSearch()
                    newContent()
                })
    }

    /**
     * The extra holds a snapshot ArrayList of adapterCollection, so later list changes do not
     * affect the sent intent.
     */
    fun newContent(content: String = NEW_CONTENT) {
        context!!.sendBroadcast(Intent(content).also { it.putExtra(KEY_BLOCKS, ArrayList(adapterCollection)) })
    }

    /**
     * Returns false when header_layout is not in rootView. Otherwise it reports whether that view
     * is visible.
     */
    val isHeaderExpanded: Boolean
        get() {
            rootView.findViewById<View?>(R.id.header_layout)?.apply {
                return isVisible
            }
            return false
        }

}

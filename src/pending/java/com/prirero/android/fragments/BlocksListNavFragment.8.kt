package com.prirero.android.fragments

import android.content.BroadcastReceiver
import android.content.Context
import android.view.MenuItem
import androidx.appcompat.widget.SearchView
import androidx.lifecycle.coroutineScope
import com.fasterxml.jackson.core.type.TypeReference
import com.prirero.android.adapters.recyclerviews.BlocksListRecyclerAdapter
import com.prirero.android.adapters.recyclerviews.EndlessScroll
import com.prirero.android.appreload.BaseAppReloadReceiver
import com.prirero.android.models.block.BlockInfo
import com.prirero.android.models.navdoc.BlocksListNavDoc
import com.prirero.android.utils.ObjectMapperFactory
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import o.AppContextProvider
import o.BaseNavView
import o.NavDocListener
import o.ScrollListener
import o.TouchHelper
import java.util.ArrayList
import java.util.HashMap
import androidx.localbroadcastmanager.content.LocalBroadcastManager

class BlocksListNavFragment : ScrollableNavFragment<BlocksListNavDoc, BaseNavView>(), EndlessScroll {

    internal lateinit var adapter: BlocksListRecyclerAdapter
    internal val adapterCollection = mutableListOf<BlockInfo<*, *>>()

    lateinit var blocks: MutableList<BlockInfo<*, *>>
    lateinit var searchBlocks: MutableList<BlockInfo<*, *>>

    private var newBlocks: ArrayList<BlockInfo<*, *>>? = null

    private var isBusy: Boolean = false
    private val scrollListener = ScrollListener()

    private val itemTouchHelper: TouchHelper

    /**
     * Each read builds a new listener object.
     */
    override val appReloadReceiver: BaseAppReloadReceiver?
        get() = object : NavDocListener() {
            override fun onDocumentChanged(changedDoc: HashMap<String, Any>) {
                onReloadTriggered()
            }

            override fun onNotify() {
                onReloadTriggered()
            }

            override fun onNotificationData(notificationType: String, notificationData: HashMap<String, Any>) {
                this@BlocksListNavFragment.onNotificationData(notificationType, notificationData)
            }
        }

    private var reloadWithParams: Any? = null

    fun refreshPage() {
        if (!isBusy) {
            onReloadTriggered()
            // The delayed onDsResult ends the refresh after maxRefreshTime even if the data source
            // never answers.
            lifecycle.coroutineScope.launch {
                delay(maxRefreshTime)
                onDsResult()
            }
        } else
            navView?.apply {
                // While busy, no new reload starts; the spinner is just stopped.
                swipeRefresh()?.isRefreshing = false
            }
    }

    private var searchView: SearchView? = null
    private var searchMenuItem: MenuItem? = null

    override fun onDestroyView() {
        super.onDestroyView()
        // These listeners, receivers and jobs are released so that nothing outlives the destroyed
        // view.
        itemTouchHelper.attachTo(null)
        LocalBroadcastManager.getInstance(AppContextProvider.context() as Context).unregister(updateAdapterReceiver)
        scrollListener.job.get()?.stop()

        searchView?.apply {
            setOnCloseListener(null)
            setOnQueryTextListener(null)
            setOnSearchClickListener(null)
        }
        searchView = null
        navView = null
        searchMenuItem = null
    }

    private val updateAdapterReceiver: BroadcastReceiver

    private fun onNotificationData(notificationType: String, notificationData: HashMap<String, Any>) {
        val target = notificationData["target"] as String?
        when (notificationType) {
            "set-loading" -> {
                if (navDoc!!.id.equals(target, ignoreCase = true)) {
                    val loading = ObjectMapperFactory.getMapper().convertValue(notificationData["value"], Boolean::class.java)
                    navView?.apply {
                        val swipeRefreshLayout = swipeRefresh()
                        swipeRefreshLayout?.isRefreshing = loading
                    }
                }
            }
            "blocks:new-content" -> if (navDoc!!.id.equals(target, ignoreCase = true)) {
                // Incoming blocks build up across notifications until a later step takes them; the
                // list is created on first use.
                if (newBlocks == null) newBlocks = ArrayList()

                val mapper = ObjectMapperFactory.getMapper()
                for (blockInfoMap in notificationData["blocks"] as ArrayList<*>) {
                    newBlocks!!.add(mapper.convertValue(blockInfoMap, BlockInfo::class.java))
                }
                onNewItemsAvailable(notificationData["action_label"] as String?)
            }
            "blocks:insert" -> {
                if (navDoc!!.id.equals(target, ignoreCase = true)) {
                    //add single or multiple cards

                    val blocks = ObjectMapperFactory.getMapper().convertValue(notificationData["blocks"], object : TypeReference<List<BlockInfo<*, *>>>() {
                    })

                    // When "blocks" is absent the converted list is null, so the single "block"
                    // entry is used.
                    if (blocks != null) {
                        addBlocksOnTopOrBottom(blocks, notificationData)
                    } else {
                        val block = ObjectMapperFactory.getMapper().convertValue(notificationData["block"], BlockInfo::class.java)
                        addBlockOnTopOrBottom(block, notificationData)
                    }
                }
            }
            "blocks:update" -> {
                // updates are ignored
            }
            "blocks:remove" -> {
                // The target here is matched against block entries, not the nav doc id, so
                // removals are applied from any sender. Each list is searched separately because a
                // block may be in one, both or neither.
                val searchedBlocksIndex = findInCollection(target, blocks)
                val adapterIndex = findInCollection(target, searchBlocks)

                if (searchedBlocksIndex != -1) {
                    blocks.removeAt(searchedBlocksIndex)

                    if ((navDoc as BlocksListNavDoc).dataSource.params["search"] == null) {
                        // adapterCollection mirrors blocks only while no search param is set, so
                        // the index in blocks is also the adapter position.
                        adapterCollection.removeAt(searchedBlocksIndex)
                        adapter.notifyItemRemoved(searchedBlocksIndex)
                        navView?.refreshErrorFrame()

                        //when we remove last block then reload list
                        if (blocks.isEmpty()) loadBlocks(false)
                    }
                }
                if (adapterIndex != -1) {
                    searchBlocks.removeAt(adapterIndex)
                    if ((navDoc as BlocksListNavDoc).dataSource.params["search"] != null) {
                        // While a search is active, adapterCollection mirrors searchBlocks, so the
                        // index in searchBlocks is used instead.
                        adapterCollection.removeAt(adapterIndex)
                        adapter.notifyItemRemoved(adapterIndex)
                        navView?.refreshErrorFrame()
                    }
                }
            }
            "reload-with" -> if (navDoc!!.id.equals(target, ignoreCase = true)) {
                //we need to use ReloadWithParams as soon as we can
                this.reloadWithParams = (notificationData["params"])
                onReloadTriggered()
            }
            else -> onReloadTriggered()
        }
    }
}

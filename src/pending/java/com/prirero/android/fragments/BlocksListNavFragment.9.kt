package com.prirero.android.fragments

import android.os.Bundle
import android.text.TextUtils
import com.prirero.android.adapters.recyclerviews.BlocksListRecyclerAdapter
import com.prirero.android.adapters.recyclerviews.EndlessScroll
import com.prirero.android.models.block.BlockInfo
import com.prirero.android.models.navdoc.BlocksListNavDoc
import navigation.BlocksListView

/**
 * NavFragment that displays the blocks of a BlocksListNavDoc with endless scrolling.
 */
class BlocksListNavFragment : ScrollableNavFragment<BlocksListNavDoc, BlocksListView>(), EndlessScroll {
    lateinit var blocks: MutableList<BlockInfo<*, *>>

    // in-memory adapter data
    val adapterCollection: MutableList<BlockInfo<*, *>> = ArrayList()

    lateinit var adapter: BlocksListRecyclerAdapter

    private var isBusy = false

    private var newBlocks: ArrayList<BlockInfo<*, *>>? = null

    // search query param
    private var searchQuery: String? = null

    // initial page info
    private var initialPaginationInfo: Any? = null

    // params to reload with
    private var reloadWithParams: Any? = null

    // "add_to" == "bottom" appends the blocks, anything else prepends them
    private fun addBlocksOnTopOrBottom(blocksInfo: List<BlockInfo<*, *>>, notificationData: HashMap<String, Any>) {
        if (notificationData["add_to"] != null && (notificationData["add_to"] as String).equals("bottom", ignoreCase = true)) {
            blocks.addAll(blocksInfo)
        } else {
            blocks.addAll(0, blocksInfo)
        }
        // adapterCollection is rebuilt from blocks so the adapter sees the same order after a bulk
        // add.
        adapterCollection.clear()
        adapterCollection.addAll(blocks)
        adapter.notifyItemRangeChanged(0, blocks.size)
        navView?.refresh()
    }

    // "add_to" == "bottom" appends the block, anything else prepends it and scrolls to the top
    private fun addBlockOnTopOrBottom(blockInfo: BlockInfo<*, *>, notificationData: HashMap<String, Any>) {
        if (notificationData["add_to"] != null && (notificationData["add_to"] as String).equals("bottom", ignoreCase = true)) {
            blocks.add(blockInfo)
            // Inserting at the last index of blocks keeps adapterCollection in the same order as
            // blocks, provided both lists were the same size before.
            adapterCollection.add(blocks.size - 1, blockInfo)
            adapter.notifyItemInserted(blocks.size - 1)
        } else {
            blocks.add(0, blockInfo)
            adapterCollection.add(0, blockInfo)
            adapter.notifyItemInserted(0)
            navView?.viewHolder!!.recyclerView.smoothScrollToPosition(0)
        }
        navView?.refresh()
    }

    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        // A null or empty query is not saved.
        if (!TextUtils.isEmpty(searchQuery)) {
            outState.putString("search_query", searchQuery)
        }
    }

    override fun isBusy(): Boolean {
        return isBusy
    }

    override fun onReloadTriggered() {
        // Stays true from here on in this method; isBusy() reports it to the endless scroll.
        isBusy = true

        if (navDoc!!.dataSource.params != null) {
            // reset pagination to the initial page
            navDoc!!.dataSource.params!!["page"] = initialPaginationInfo
            // Only set when present, so a value already in params is otherwise left as it was.
            if (reloadWithParams != null) {
                navDoc!!.dataSource.params!!["reload_with_params"] = reloadWithParams
            }
        }
        toggleLoadNewVisibility(false)
        // Pending new blocks are dropped because the reload fetches the list again.
        newBlocks?.clear()

        // search
        if (!TextUtils.isEmpty(searchQuery)) {
            search(searchQuery!!)
        } else {
            loadBlocks(false)
        }
    }
}

package com.prirero.android.fragments

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.text.TextUtils
import androidx.recyclerview.widget.RecyclerView
import com.prirero.android.adapters.recyclerviews.BlocksListRecyclerAdapter
import com.prirero.android.adapters.recyclerviews.EndlessScroll
import com.prirero.android.models.block.BlockInfo
import com.prirero.android.models.navdoc.BlocksListNavDoc
import shared.BlocksListView
import shared.ListConsumer
import shared.SwipeHelper
import shared.ViewNotice

class BlocksListNavFragment : ScrollableNavFragment<BlocksListNavDoc, BlocksListView>(), EndlessScroll {
    /**
     * Main content listing adapter.
     */
    private lateinit var adapter: BlocksListRecyclerAdapter
    /**
     * Source for the blocks list adapter. Contains [BlockInfo] items.
     */
    private val adapterCollection: MutableList<BlockInfo<*, *>> = ArrayList()

    /**
     * Main collection for content that will be shown in block list view
     */
    lateinit var blocks: MutableList<BlockInfo<*, *>>

    /**
     * Collection that is used when search query was set
     */
    lateinit var searchBlocks: MutableList<BlockInfo<*, *>>

    private val maxRefreshTime = 5000L

    private var searchQuery: String? = null
    private var isNewContent = false

    private val itemTouchHelper: SwipeHelper = SwipeHelper(ItemTouchCallback(this))

    /**
     * Returns the passed view holder to its default position
     */
    val resetPosition: (RecyclerView.ViewHolder) -> Unit = { holder ->
        adapter.notifyItemChanged(holder.absoluteAdapterPosition)
        itemTouchHelper.reset(holder)
    }

    /**
     * Shows a network error message over the list.
     */
    val onASError: () -> Unit = {
        navView?.contentViews()?.recyclerView?.let { recyclerView ->
            ViewNotice.make(recyclerView, trHelper.translate("general.network_error"), -1).show()
        }
    }

    /**
     * Accepts adapter update requests; a position extra limits the update to a single item
     */
    private val updateAdapterReceiver: BroadcastReceiver = object : BroadcastReceiver() {
        override fun onReceive(context: Context, intent: Intent) {
            if (intent.hasExtra("BlocksListRecyclerAdapter#UpdateAdapterPosition")) {
                val position = intent.getIntExtra("BlocksListRecyclerAdapter#UpdateAdapterPosition", -1)
                // A position extra that is missing its value or is negative reads as -1 and is
                // ignored, so no item is refreshed.
                if (position >= 0) {
                    adapter.notifyItemChanged(position)
                    navView?.onContentUpdated()
                }
            } else {
                adapter.notifyDataSetChanged()
                navView?.onContentUpdated()
            }
        }
    }

    /**
     * Fills the list from a data source result; while a search query is set the result goes to
     * the search collection instead of the main one.
     */
    private val dsObserver = ListConsumer<List<BlockInfo<*, *>>> { loadedBlocks ->
        val isSearchBlock = !TextUtils.isEmpty(searchQuery)

        // Search results go only to the search collection and never touch blocks. The search
        // branch never shows the empty state, even for an empty result.
        if (isSearchBlock) {
            hideEmptyState()
            searchBlocks.clear()
            searchBlocks.addAll(loadedBlocks)
        } else {
            // Cleared before the empty checks so an empty or meeting-less result leaves no items
            // from an earlier load.
            blocks.clear()

            if (loadedBlocks.isNullOrEmpty()) {
                showEmptyState(loadedBlocks)
            } else if (isEmptyMeetings(loadedBlocks)) {
                showEmptyState(loadedBlocks)
            } else {
                hideEmptyState()
                blocks.addAll(loadedBlocks)
            }
        }

        // The collection is cleared and refilled in place rather than replaced, so the list object
        // stays the same between loads.
        adapterCollection.clear()
        adapterCollection.addAll(if (isSearchBlock) searchBlocks else blocks)

        adapter.notifyDataSetChanged()

        // Plain reloads of existing content keep the scroll position. Only searches and new
        // content jump back to the top.
        if (isSearchBlock || isNewContent) {
            navView?.contentViews()?.let { views ->
                views.recyclerView.smoothScrollToPosition(0)
            }
        }

        onDsResult()
    }

    companion object
}

package com.prirero.android.adapters.recyclerviews

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.fasterxml.jackson.databind.JsonNode
import com.prirero.android.adapters.decoration.StickyHeaderAdapter
import com.prirero.android.models.block.BlockCreator
import com.prirero.android.models.block.BlockInfo
import com.prirero.android.models.block.BlockType
import com.reckitt.eventapp.R

/**
 * The blocks list's adapter: one row a block of [list], made and bound by the block type's creator
 * (its view, nav theme, reload triggers, height, then its lazy data, setup and theme, as the blocks
 * screen does it), and a loading row at the end while more blocks load.
 */
class BlocksListRecyclerAdapter(
    val list: MutableList<BlockInfo<*, *>>,
    private val navThemeDirectives: JsonNode?
) : RecyclerView.Adapter<RecyclerView.ViewHolder>(), StickyHeaderAdapter {

    private var loading = false

    fun setLoading(loading: Boolean) {
        if (this.loading == loading) return
        this.loading = loading
        if (loading) notifyItemInserted(list.size) else notifyItemRemoved(list.size)
    }

    override fun getItemCount(): Int = list.size + if (loading) 1 else 0

    override fun getItemViewType(position: Int): Int {
        if (position >= list.size) return LOADING_VIEW_TYPE
        // The view type carries the elevation, so an elevated and a flat block never share a holder.
        return list[position].blockType.viewType * 2 + if (isElevated(position)) 1 else 0
    }

    /** Whether the block at [position] is drawn as a card: its embedded theme's "card", else its type's default. */
    fun isElevated(position: Int): Boolean {
        if (position < 0 || position >= list.size) return false
        val blockInfo = list[position]
        val default = blockInfo.blockType.isDefaultElevation
        return try {
            val theme = blockInfo.embeddedBlockData.blockTheme
            if (theme.has("card")) theme.get("card").asBoolean() else default
        } catch (e: Exception) {
            default
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        if (viewType == LOADING_VIEW_TYPE) {
            return PlainHolder(LayoutInflater.from(parent.context).inflate(R.layout.row_loading_state, parent, false))
        }
        return BlockType.fromViewType(viewType / 2).createBlockViewHolder(parent, viewType % 2 == 1)
    }

    @Suppress("UNCHECKED_CAST")
    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        if (holder !is BlockCreator.BlockViewHolder) return
        val creator = (list[position] as BlockInfo<Nothing, Any?>).newBlockCreator
        holder.blockCreator?.unregisterFromChanges()
        creator.withViewHolder(holder)
        creator.withNavThemeDirectives(navThemeDirectives)
        creator.registerReloadTriggers().adjustViewHeight()
        holder.blockCreator = creator
        creator.loadLazyBlockData(object : BlockCreator.BlockDataLoadedListener {
            override fun onBlockDataLoaded() {
                creator.setupBlockView().themeBlockView()
            }
        })
    }

    // The blocks of a list form one section; its header is empty, so nothing is drawn above them
    // (a list header block is a row of its own).
    override fun getHeaderId(position: Int): Long = 0L

    override fun onCreateHeaderViewHolder(parent: ViewGroup): RecyclerView.ViewHolder = PlainHolder(View(parent.context))

    override fun onBindHeaderViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
    }

    private class PlainHolder(view: View) : RecyclerView.ViewHolder(view)

    companion object {
        private const val LOADING_VIEW_TYPE = -1
    }
}

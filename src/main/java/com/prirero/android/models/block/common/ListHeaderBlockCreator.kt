package com.prirero.android.models.block.common

import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import com.reckitt.eventapp.R
import com.prirero.android.models.block.BlockCreator
import com.prirero.android.models.block.MultipleActionBlockData
import com.prirero.android.models.block.NewBlockCreator

/**
 * A header above a group of blocks (block_list_header): its title rendered into the title view and
 * its subtitle below, hidden when there is none.
 */
class ListHeaderBlockCreator : NewBlockCreator<ListHeaderContent, ListHeaderBlockCreator.ListHeaderBlockViewHolder>() {

    override fun setupBlockView(): BlockCreator<ListHeaderContent, MultipleActionBlockData<ListHeaderContent>.Actions, ListHeaderBlockViewHolder> {
        super.setupBlockView()
        val subtitle = blockContent.subtitle
        viewHolder.subtitleView.text = subtitle
        viewHolder.subtitleView.visibility = if (subtitle.isNullOrEmpty()) View.GONE else View.VISIBLE
        return this
    }

    class ListHeaderBlockViewHolder(blockView: ViewGroup) : BlockViewHolder(blockView) {
        val subtitleView: TextView = blockView.findViewById(R.id.listHeaderSubtitle)

        override val blockTitleId: Int
            get() = R.id.listHeaderTitle
    }
}

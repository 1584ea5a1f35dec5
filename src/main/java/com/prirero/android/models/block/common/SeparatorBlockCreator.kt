package com.prirero.android.models.block.common

import android.view.View
import android.view.ViewGroup
import com.reckitt.eventapp.R
import com.prirero.android.models.block.NewBlockCreator

/** A line between blocks (block_separator); the block theme colours its background. */
class SeparatorBlockCreator : NewBlockCreator<SeparatorContent, SeparatorBlockCreator.SeparatorBlockViewHolder>() {

    class SeparatorBlockViewHolder(blockView: ViewGroup) : BlockViewHolder(blockView) {
        val separatorView: View = blockView.findViewById(R.id.vSeparator)
    }
}

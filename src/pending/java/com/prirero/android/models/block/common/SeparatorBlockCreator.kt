package com.prirero.android.models.block.common

import android.view.View
import android.view.ViewGroup
import com.fasterxml.jackson.annotation.JsonIgnoreProperties
import com.reckitt.eventapp.R
import com.prirero.android.models.block.BlockContent
import com.prirero.android.models.block.BlockInfo
import com.prirero.android.models.block.MultipleActionBlockData
import com.prirero.android.models.block.NewBlockCreator

/** A separator's content: it shows no text. */
@JsonIgnoreProperties(ignoreUnknown = true)
class SeparatorContent : BlockContent {
    override fun getTitleText(): String? = null
}

/** A separator block as the backend sends it. */
@JsonIgnoreProperties(ignoreUnknown = true)
class SeparatorBlockInfo : BlockInfo<SeparatorContent, MultipleActionBlockData<SeparatorContent>.Actions>()

/** A line between blocks (block_separator); the block theme colours its background. */
class SeparatorBlockCreator : NewBlockCreator<SeparatorContent, SeparatorBlockCreator.SeparatorBlockViewHolder>() {

    class SeparatorBlockViewHolder(blockView: ViewGroup) : BlockViewHolder(blockView) {
        val separatorView: View = blockView.findViewById(R.id.vSeparator)
    }
}

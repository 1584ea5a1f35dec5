package com.prirero.android.models.block

import internal.ServiceLocator

/**
 * Base for blocks whose data carries [MultipleActionBlockData.Actions]: a click on the block runs
 * its block action.
 */
abstract class NewBlockCreator<C : BlockContent, H : BlockCreator.BlockViewHolder> :
    BlockCreator<C, MultipleActionBlockData<C>.Actions, H>() {

    override fun setupActions(): BlockCreator<*, *, *> {
        // A block without actions or without a block action stays unclickable.
        val blockAction = getActions()?.blockAction
        if (blockAction == null) {
            viewHolder.blockView.setOnClickListener(null)
            viewHolder.blockView.isClickable = false
        } else {
            viewHolder.blockView.setOnClickListener {
                ServiceLocator.getAppScriptsExecutor().executeAppScript(blockAction)
            }
        }
        return this
    }
}

package com.prirero.android.modules.feed

import android.view.View
import android.view.ViewGroup
import com.prirero.android.models.block.BlockContent
import com.prirero.android.models.block.BlockCreator
import com.prirero.android.models.block.BlockInfo
import com.prirero.android.models.block.MultipleActionBlockData
import com.prirero.android.modules.feed.data.FeedToolbarActions

/**
 * What the feed's block creators (a post and its inline replies) share: their data holds several
 * actions, their footers are rows of script buttons, and they hold nested blocks.
 */
abstract class BaseFeedBlockCreator<C : BlockContent, H : BlockCreator.BlockViewHolder> :
    BlockCreator<C, MultipleActionBlockData<C>.Actions, H>() {

    /** The block's info, as the feed's creators read it. */
    @get:JvmName("getFeedBlockInfo")
    protected val blockInfo: BlockInfo<*, *>?
        get() = getBlockInfo()

    @Suppress("UNCHECKED_CAST")
    @get:JvmName("getFeedBlockData")
    protected val blockData: MultipleActionBlockData<C>
        get() = getBlockData() as MultipleActionBlockData<C>

    /** The block's actions; null when its data has none. */
    @get:JvmName("getFeedActions")
    protected val actions: MultipleActionBlockData<C>.Actions?
        get() = getBlockData().actions

    /** Builds the views of the blocks nested in this one. */
    protected abstract fun createInnerBlocks()

    // The feed's creators set their actions up with their views (setupBlockView).
    override fun setupActions(): BlockCreator<*, *, *> = this

    fun isActionListEmpty(actions: List<*>?): Boolean = actions.isNullOrEmpty()

    /** The container shows only when there are actions to put into it. */
    fun showOrHideActionContainer(actions: List<*>?, actionsContainer: ViewGroup) {
        actionsContainer.visibility = if (isActionListEmpty(actions)) View.GONE else View.VISIBLE
    }

    /** Removes the buttons of an earlier setup, so a new one doesn't add them twice. */
    fun cleanActionsContainer(actionsContainer: ViewGroup) {
        actionsContainer.removeAllViews()
    }

    fun hasFooterActions(feedToolbarActions: FeedToolbarActions?): Boolean =
        !isActionListEmpty(feedToolbarActions?.footerActions)

    fun hasBlockActions(feedToolbarActions: FeedToolbarActions?): Boolean =
        !isActionListEmpty(feedToolbarActions?.footerBlock)

    /** The footer row's actions: the toolbar's footer actions where it has them, else the left ones. */
    fun getFooterActionList(actions: MultipleActionBlockData<*>.Actions): List<*> =
        if (hasFooterActions(actions.feedToolbarActions)) actions.feedToolbarActions.footerActions else actions.leftActions
}

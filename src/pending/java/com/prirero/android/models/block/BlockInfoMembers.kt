@file:JvmName("BlockInfoMembers")

package com.prirero.android.models.block

import com.prirero.android.cardblock.CardBlockCreator
import com.prirero.android.models.block.common.AttachmentBlockCreator
import com.prirero.android.models.block.common.HintEditTextBlockCreator
import com.prirero.android.models.block.common.ListHeaderBlockCreator
import com.prirero.android.models.block.common.SeparatorBlockCreator
import com.prirero.android.models.block.common.ToggleBlockCreator
import com.prirero.android.models.block.common.select.SelectBlockCreator
import com.prirero.android.models.ds.SourceLoader
import com.prirero.android.modules.feed.CommentBlockCreator
import com.prirero.android.modules.feed.InlineBlockCreator
import com.prirero.android.modules.feed.TopicBlockCreator
import com.prirero.android.modules.meeting.MeetingBlockCreator

// BlockInfo's members that need the knot's classes (BlockType, SourceLoader, the block creators).
// BlockInfo is in the build while the knot waits, so they stand here; once the knot is in
// src/main/java they move into BlockInfo as getBlockType(), getSourceLoader() and
// getNewBlockCreator() (the Java callers, BlocksFragmentView and CarouselElementViewImpl, need them
// there), and this file goes.

/** The block's type, from its type string; UNKNOWN for a type this app does not know. */
val BlockInfo<*, *>.blockType: BlockType
    get() = BlockType.fromTypeString(type)

/** The loader of the block's data source; null when the block's data is embedded. */
val BlockInfo<*, *>.sourceLoader: SourceLoader?
    get() = dataSource?.let { SourceLoader.forDataSource(it, id) }

/** A new creator for the block's type, holding this info. */
@Suppress("UNCHECKED_CAST")
val <C : BlockContent, A> BlockInfo<C, A>.newBlockCreator: BlockCreator<C, A, BlockCreator.BlockViewHolder>
    get() {
        val creator: BlockCreator<*, *, *> = when (blockType) {
            BlockType.TEXT, BlockType.UNKNOWN -> TextBlockCreator()
            BlockType.IMAGE -> ImageBlockCreator()
            BlockType.BANNER_IMAGE, BlockType.SLIDER -> SliderBlockCreator()
            BlockType.LIST -> ListBlockCreator()
            BlockType.LIST_ROW -> ListRowBlockCreator()
            BlockType.FEED_TOPIC -> TopicBlockCreator()
            BlockType.FEED_COMMENT -> CommentBlockCreator()
            BlockType.EDIT_TEXT -> HintEditTextBlockCreator()
            BlockType.TOGGLE -> ToggleBlockCreator()
            BlockType.ATTACHMENT -> AttachmentBlockCreator()
            BlockType.FEED_INLINE -> InlineBlockCreator()
            BlockType.EMPTY_STATE -> EmptyStateBlockCreator()
            BlockType.LIST_HEADER -> ListHeaderBlockCreator()
            BlockType.SEPARATOR -> SeparatorBlockCreator()
            BlockType.CARD -> CardBlockCreator()
            BlockType.MEETING -> MeetingBlockCreator()
            BlockType.SELECT -> SelectBlockCreator()
        }
        return (creator as BlockCreator<C, A, BlockCreator.BlockViewHolder>).initInfo(this)
    }

package feed

import app.BlockRumMapper
import com.prirero.android.models.block.MultipleActionBlockData
import com.prirero.android.modules.feed.InlineBlockInfo
import com.prirero.android.modules.feed.data.CommentContent
import com.prirero.android.modules.feed.data.TopicContent

/**
 * A post's elements built from its content and actions, as `app.BlockRumMapper` maps them (the
 * names the blocks call them by). Declared nowhere in the first commit.
 */
object BlockElements {
    fun fromInlineBlock(info: InlineBlockInfo): BlockElement? = BlockRumMapper.mapInline(info)

    fun fromActions(content: TopicContent?, actions: MultipleActionBlockData<TopicContent>.Actions): Sequence<BlockElement> =
        BlockRumMapper.mapTopic(content, actions)

    fun fromComment(content: CommentContent?, actions: MultipleActionBlockData<CommentContent>.Actions): Sequence<BlockElement> =
        BlockRumMapper.mapComment(content, actions)
}

/** An inline reply as the thread element that shows it. */
fun InlineBlockInfo.toWrapped(): BlockElement? = BlockElements.fromInlineBlock(this)

package app

import com.fasterxml.jackson.databind.JsonNode
import com.fasterxml.jackson.databind.node.NullNode
import com.prirero.android.models.AppScriptInfo
import feed.FeedBlock
import o.Element

/*
 * The feed's blocks without elements, as BlockRumMapper.mapBlock makes them from a block's info
 * (each with the values it reads). Declared nowhere in the first commit; the image block is
 * o.RumContext, the posts are o.CommentBlock and feed.TopicBlock, the separator, list header and
 * text blocks are o.SeparatorBlock, o.ListHeaderBlock and o.TextBlock.
 */

/** A card: its elements' models (o/CardElementFactory) and the card's own action. */
data class CardBlock(
    override val id: String,
    val items: Sequence<Element>,
    override val theme: JsonNode,
    val blockAction: AppScriptInfo?
) : FeedBlock(id, emptySequence(), theme)

data class EmptyStateBlock(
    override val id: String,
    override val theme: JsonNode,
    val imageUrl: String?,
    val title: String?,
    val blockAction: AppScriptInfo?
) : FeedBlock(id, emptySequence(), theme)

data class ListRowBlock(
    override val id: String,
    override val theme: JsonNode,
    val subtitle: String?,
    val title: String?,
    val rightImageUri: String?,
    val actions: Any?
) : FeedBlock(id, emptySequence(), theme)

/** What the mapper gives for a block type the feed does not show. */
class NullRumEvent private constructor() : FeedBlock("", emptySequence(), NullNode.instance) {
    companion object {
        @JvmField
        val INSTANCE = NullRumEvent()
    }
}

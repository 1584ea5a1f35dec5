package o

import com.fasterxml.jackson.databind.JsonNode
import com.fasterxml.jackson.databind.ObjectMapper

/**
 * A block of a list or feed: its id, its elements and its theme (SeparatorBlock, ListHeaderBlock,
 * TextBlock name it Block, ListBlock and BaseBlock; the feed's posts and app.BlockRumMapper name it FeedBlock).
 */
abstract class Block(open val id: String, open val data: Sequence<Any>, open val theme: JsonNode) {
    open fun id(): String = id

    open fun theme(): JsonNode = theme

    /** A post's elements change as updates arrive (feed.TopicBlock, o.CommentBlock); other blocks stay as they are. */
    open fun addElement(id: String, payload: Any): Block = this

    open fun updateContent(id: String, content: Any?, actions: Any?, mapper: ObjectMapper): Block = this

    open fun removeElement(id: String): Block = this

    open fun updateElement(id: String, payload: Any): Block = this
}

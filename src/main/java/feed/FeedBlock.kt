package feed

import com.fasterxml.jackson.databind.JsonNode
import com.fasterxml.jackson.databind.ObjectMapper

/**
 * One block of the feed as `app.BlockRumMapper.mapBlock` makes it from a block's info: its id, its
 * elements (the rows of a post) and its theme. A post's elements change in place as updates arrive
 * (an inline reply added, its content and actions replaced, an element removed or updated); a block
 * without elements stays as it is. Declared nowhere in the first commit: written from
 * `feed.TopicBlock`, `o.CommentBlock` and the mapper.
 */
abstract class FeedBlock(
    open val id: String,
    open val data: Sequence<BlockElement>,
    open val theme: JsonNode
) {
    open fun addElement(id: String, payload: Any): FeedBlock = this

    open fun updateContent(id: String, content: Any?, actions: Any?, mapper: ObjectMapper): FeedBlock = this

    open fun removeElement(id: String): FeedBlock = this

    open fun updateElement(id: String, payload: Any): FeedBlock = this
}

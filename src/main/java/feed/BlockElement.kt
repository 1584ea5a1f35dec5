package feed

import com.prirero.android.models.AppScriptInfo

/**
 * One element of a feed block: a row of a post (author, message, attachments, buttons) or an inline
 * thread of replies, with the id that updates address and the action a tap runs. Declared nowhere in
 * the first commit: written from `feed.TopicBlock`, `feed.InlineBlock` and `o.CommentBlock`.
 */
abstract class BlockElement(open val id: String?, open val action: AppScriptInfo?) {

    open fun matches(targetId: String): Boolean = id == targetId

    /** This element without the one with [targetId]; null when this element is the one removed. */
    open fun without(targetId: String): BlockElement? = if (matches(targetId)) null else this

    open fun update(payload: Any, targetId: String): BlockElement = this

    open fun updateActions(blockId: String, content: Any?, actions: Any?): BlockElement = this
}

/** The stand-in row of an inline thread until its replies arrive (`InlineBlock.update` drops it). */
class PlaceholderBlock(override val id: String?) : BlockElement(id, null)

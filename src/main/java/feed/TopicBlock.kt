/*
 * An immutable feed block that holds an ordered sequence of elements. Every change (adding an
 * element, replacing content, removing or updating one element) copies the sequence into a list,
 * edits it, and returns a new TopicBlock through the private copy. When nothing applies, the
 * change returns this. The block also nests callback interfaces that none of its own methods call.
 */
package feed

import com.fasterxml.jackson.core.type.TypeReference
import com.fasterxml.jackson.databind.JsonNode
import com.fasterxml.jackson.databind.ObjectMapper
import com.prirero.android.lock.data.LockFieldType
import com.prirero.android.lock.data.LockType
import com.prirero.android.models.AppScriptInfo
import com.prirero.android.models.block.MultipleActionBlockData
import com.prirero.android.modules.feed.InlineBlockInfo
import com.prirero.android.modules.feed.data.TopicContent

class TopicBlock(
    override val id: String,
    override val data: Sequence<BlockElement>,
    override val theme: JsonNode,
    val blockAction: AppScriptInfo?
) : FeedBlock(id, data, theme) {

    override fun addElement(id: String, payload: Any): FeedBlock {
        // An element that already matches the id makes this call do nothing, so the same element
        // is never added twice.
        if (data.any { it.matches(id) }) {
            return this
        }
        // Only an InlineBlockInfo payload can produce an element. Any other payload, or a null
        // from fromInlineBlock, leaves the block unchanged.
        val inlineBlockInfo = payload as? InlineBlockInfo
        val element = if (inlineBlockInfo != null) BlockElements.fromInlineBlock(inlineBlockInfo) else null
        if (element == null) {
            return this
        }
        // The new element is appended after all existing ones.
        val mutableList = data.toMutableList().apply {
            add(element)
        }
        return copy(data = mutableList.asSequence())
    }

    override fun updateContent(id: String, content: Any?, actions: Any?, mapper: ObjectMapper): FeedBlock {
        if (this.id != id) {
            // elements are passed through unchanged
            return copy(data = data.map { element ->
                element.id == id
                element
            })
        }
        // A null content makes the !! throw inside runCatching, so topicContent becomes null and
        // is still passed to fromActions. Only a failed actions conversion returns this unchanged.
        val topicContent = runCatching {
            mapper.convertValue(content!!, object : TypeReference<TopicContent>() {})
        }.getOrNull()
        val multipleActionBlockData = runCatching {
            mapper.convertValue(
                mapOf("actions" to actions),
                object : TypeReference<MultipleActionBlockData<TopicContent>>() {}
            )
        }.getOrNull() ?: return this
        val elements = BlockElements.fromActions(topicContent, multipleActionBlockData.actions)
        // Elements are replaced by runtime class, not by id. Every existing element whose class
        // matches any new element's class is dropped, and the new ones are appended at the end.
        // For example, [A1, B1] with new [A2] becomes [B1, A2].
        val elementTypes = elements.map { it.javaClass }
        val mutableList = data.toMutableList()
        mutableList.removeAll { elementTypes.contains(it.javaClass) }
        mutableList.addAll(elements)
        return copy(data = mutableList.asSequence())
    }

    override fun removeElement(id: String): FeedBlock {
        // Only the first element that matches the id is affected, and a missing match returns
        // this.
        return data.indexOfFirst { it.matches(id) }.takeIf { it >= 0 }?.let { index ->
            val mutableList = data.toMutableList().apply {
                // without(id) returns a reduced element to keep in the same slot, or null, which
                // means the whole element is removed.
                val element = data.elementAt(index).without(id)
                if (element != null) {
                    set(index, element)
                } else {
                    removeAt(index)
                }
            }
            copy(data = mutableList.asSequence())
        } ?: this
    }

    override fun updateElement(id: String, payload: Any): FeedBlock {
        // The first matching element is replaced in place by the result of update(payload, id), so
        // the element order is kept.
        return data.indexOfFirst { it.matches(id) }.takeIf { it >= 0 }?.let { index ->
            val mutableList = data.toMutableList().apply {
                set(index, data.elementAt(index).update(payload, id))
            }
            copy(data = mutableList.asSequence())
        } ?: this
    }

    /**
     * Each parameter defaults to the current value, so callers pass only what changes.
     */
    private fun copy(
        id: String = this.id,
        data: Sequence<BlockElement> = this.data,
        theme: JsonNode = this.theme,
        blockAction: AppScriptInfo? = this.blockAction
    ): TopicBlock = TopicBlock(id, data, theme, blockAction)

    override fun equals(other: Any?): Boolean {
        if (this === other) {
            return true
        }
        if (other !is TopicBlock) {
            return false
        }
        if (id != other.id) {
            return false
        }
        if (data != other.data) {
            return false
        }
        if (theme != other.theme) {
            return false
        }
        return blockAction == other.blockAction
    }

    override fun hashCode(): Int {
        val hashCode = id.hashCode()
        val hashCode2 = data.hashCode()
        val hashCode3 = theme.hashCode()
        val hashCode4 = blockAction?.hashCode() ?: 0
        // The four field hashes are combined with multiplier 31, and a null blockAction
        // contributes 0.
        return (((((hashCode * 31) + hashCode2) * 31) + hashCode3) * 31) + hashCode4
    }

    override fun toString(): String {
        return "TopicBlock(id=" + id + ", data=" + data + ", theme=" + theme + ", blockAction=" + blockAction + ")"
    }

    /**
     * These are callback contracts grouped under the block; the block's methods above do not use
     * them.
     */
    interface Tracker {
        fun update(start: Long, end: Long, fraction: Float)

        fun start()

        fun stop()

        fun elapsed(): Long

        interface Listener {
            /**
             * Receives three string inputs when the user submits.
             */
            fun onSubmit(first: String, second: String, third: String)

            fun onCancel()
        }

        /**
         * Display operations the lock screen exposes for titles, hints, per-field errors,
         * keyboards and toasts.
         */
        interface LockView {
            fun clearErrors()

            fun hide()

            fun showConfirmNewPasswordHint(hint: String)

            fun showError(field: LockFieldType, message: String)

            fun showKeyboard(type: LockType)

            fun showNewPasswordHint(hint: String)

            fun showOldPasswordHint(hint: String)

            fun showSubtitle(subtitle: String)

            fun showTitle(title: String)

            fun showToastMessage(message: String)
        }
    }
}

/*
 * Keeps a block's elements as a lazy sequence and never changes it in place: each operation copies
 * the elements into a list, edits the list and returns a copy of the block. Elements are found by
 * their matches check. Content updates either rebuild this block's comment elements from loosely
 * typed input converted by Jackson, or hand the update to every element.
 */
package o

import com.fasterxml.jackson.core.type.TypeReference
import com.fasterxml.jackson.databind.JsonNode
import com.fasterxml.jackson.databind.ObjectMapper
import com.prirero.android.models.AppScriptInfo
import com.prirero.android.models.block.MultipleActionBlockData
import com.prirero.android.modules.feed.InlineBlockInfo
import com.prirero.android.modules.feed.data.CommentContent
import feed.BlockElement
import feed.BlockElements
import feed.FeedBlock

internal data class CommentBlock(
    override val id: String,
    override val data: Sequence<BlockElement>,
    override val theme: JsonNode,
    val blockAction: AppScriptInfo?
) : FeedBlock(id, data, theme) {

    override fun addElement(
        elementId: String,
        update: Any
    ): FeedBlock {
        // If any element already matches the id, nothing is added, so repeated adds leave the
        // block as it is.
        val hasBlock = data.any { subBlock -> subBlock.matches(elementId) }
        return if (hasBlock) this else {
            (update as? InlineBlockInfo)?.let { BlockElements.fromInlineBlock(it) }
                ?.let { action ->
                    val mutableList = data.toMutableList()
                    mutableList.add(action)
                    // This return leaves addElement at once with the extended copy; an update that
                    // is not an InlineBlockInfo, or that fromInlineBlock turns into null, gives
                    // back this.
                    return copy(data = mutableList.asSequence())
                } ?: this
        }
    }

    override fun updateContent(
        blockId: String,
        comment: Any?,
        actions: Any?,
        objectMapper: ObjectMapper
    ): FeedBlock {
        return if (id == blockId) {
            // A comment that fails to convert becomes null and the update goes on, while actions
            // that fail to convert end the update with the block unchanged.
            val actionData = comment?.let { data ->
                runCatching<CommentContent> {
                    objectMapper.convertValue(data, object : TypeReference<CommentContent>() {})
                }.getOrNull()
            }
            val multiAction = runCatching<MultipleActionBlockData<CommentContent>> {
                objectMapper.convertValue(
                    mapOf(
                        "actions" to actions
                    ), object : TypeReference<MultipleActionBlockData<CommentContent>>() {}
                )
            }.getOrNull() ?: return this

            val newElements = BlockElements.fromComment(actionData, multiAction.actions)
            val replacedTypes = newElements.map { it.javaClass }

            // Elements of the kinds that were rebuilt are replaced by the new ones
            val mutableList = data.toMutableList()
            // Elements are matched by exact runtime class: if the new elements are of classes A
            // and B, every old A and B element goes and all others stay, with the new ones added
            // at the end.
            mutableList.removeAll { element -> element.javaClass in replacedTypes }
            mutableList.addAll(newElements)
            copy(data = mutableList.asSequence())
        } else {
            // For another id, each element gets the chance to apply the update itself.
            copy(data = data.map { it.updateActions(blockId, comment, actions) })
        }
    }

    override fun removeElement(blockId: String): FeedBlock {
        val elementIndex = data.indexOfFirst { it.matches(blockId) }
        return if (elementIndex < 0) this
        else {
            val mutableList = data.toMutableList()
            // A non-null result from without replaces the element at the same position; null drops
            // the whole element.
            data.elementAt(elementIndex).without(blockId)?.let {
                mutableList[elementIndex] = it
            } ?: kotlin.run {
                mutableList.removeAt(elementIndex)
            }

            copy(data = mutableList.asSequence())
        }
    }

    override fun updateElement(elementId: String, update: Any): FeedBlock {
        val elementIndex = data.indexOfFirst { it.matches(elementId) }
        return if (elementIndex < 0) this
        else {
            val list = data.toMutableList()
            // Only the first matching element is updated.
            list[elementIndex] = data
                .elementAt(elementIndex)
                .update(update, elementId)
            copy(data = list.asSequence())
        }
    }
}

/*
 * Keeps a block of child elements and handles lookups, removals and updates by id across the block
 * and its children. Each change builds a new InlineBlock through copyWith with the same id and
 * action, so the current instance is left as it is. Removals and labelled updates go down into the
 * first child that matches the target. Other update values replace placeholder children with
 * content converted from InlineBlockInfo.
 */
package feed

import com.fasterxml.jackson.core.type.TypeReference
import com.prirero.android.models.AppScriptInfo
import com.prirero.android.modules.feed.InlineBlockInfo
import o.ApiClient

class InlineBlock(
    val data: Sequence<BlockElement>,
    override val id: String,
    override val action: AppScriptInfo?
) : BlockElement(id, action) {

    override fun matches(targetId: String): Boolean {
        // The block counts as a match if its own id matches or any child matches, so nested ids
        // are found here too.
        return super.matches(targetId) || data.any { it.matches(targetId) }
    }

    override fun without(targetId: String): BlockElement? {
        // the whole block is the one being removed
        if (targetId == id) return null

        val modifiedIndex = data.indexOfFirst { it.matches(targetId) }

        // No child holds the target, so removal falls back to the base behaviour.
        if (modifiedIndex < 0) return super.without(targetId)

        val wrapped = ArrayList<BlockElement?>().apply { addAll(data) }
        // The child's own without may return null; for example, children [a, b] with b removed
        // leave [a] after filterNotNull.
        wrapped[modifiedIndex] = data.elementAt(modifiedIndex).without(targetId)

        return copyWith(wrapped.filterNotNull().asSequence())
    }

    override fun update(value: Any, targetId: String): BlockElement {
        return when {
            // a labelled value updates the child block that holds the id
            value is Map<*, *> && value["label"] != null -> {
                val wrapped = data.toMutableList()
                val modified = wrapped.firstOrNull { it.matches(targetId) }

                if (modified != null) {
                    // Only the first matching child is updated; with no match, the copy keeps the
                    // same children.
                    wrapped[wrapped.indexOf(modified)] = modified.update(value, targetId)
                }

                copyWith(wrapped.asSequence())
            }

            value is InlineBlockInfo -> {
                val next = data.toMutableList().apply {
                    removeAll { it is PlaceholderBlock }
                    // Placeholders are removed first, then the converted info is added at the end
                    // if toWrapped gives one.
                    value.toWrapped()?.let(::add)
                }

                copyWith(next.asSequence())
            }

            else -> {
                val inlineBlocks = kotlin.runCatching {
                    ApiClient.objectMapper().convertValue(value, InlineBlockListTypeReference())
                }.getOrNull() ?: emptyList()
                val next = data.toMutableList().apply {
                    removeAll { it is PlaceholderBlock }
                    removeAll { it is InlineBlock }
                    addAll(inlineBlocks.mapNotNull(InlineBlockInfo::toWrapped))
                }
                copyWith(next.asSequence())
            }
        }
    }

    private fun copyWith(sequence: Sequence<BlockElement>): InlineBlock =
        InlineBlock(
            data = sequence,
            id = id,
            action = action
        )

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is InlineBlock) return false

        if (this.data != other.data) return false
        if (this.id != other.id) return false
        if (this.action != other.action) return false

        return true
    }

    override fun hashCode(): Int {
        var result = data.hashCode()
        result = 31 * result + id.hashCode()
        // action is nullable; Kotlin's hashCode on null gives 0.
        result = 31 * result + (action.hashCode())
        return result
    }

    override fun toString(): String =
        "InlineBlock(data=$data, id=$id, action=$action)"

    /**
     * Keeps the full List<InlineBlockInfo> type so Jackson's convertValue can use it.
     */
    class InlineBlockListTypeReference : TypeReference<List<InlineBlockInfo>>()
}

/*
 * Represents a text block with a theme, optional body and subtitle text, three optional image URIs
 * and an optional list of actions. It passes an empty sequence to Block along with its id and
 * theme. It gives value-based equality, hashing and a string form over all eight properties.
 */
package o

import com.fasterxml.jackson.databind.JsonNode
import com.prirero.android.models.block.Action
import kotlin.sequences.emptySequence

class TextBlock(
        override val id: String,
        override val theme: JsonNode,
        val bodyText: String?,
        val subtitleText: String?,
        val titleImageUri: String?,
        val leftImageUri: String?,
        val rightImageUri: String?,
        val actions: List<Action>?)
    : Block(id, emptySequence(), theme) {

    override fun toString(): String {
        return "TextBlock(id=$id, theme=$theme, bodyText=$bodyText, subtitleText=$subtitleText, titleImageUri=$titleImageUri, leftImageUri=$leftImageUri, rightImageUri=$rightImageUri, actions=$actions)"
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is TextBlock) return false

        if (id != other.id) return false
        // JsonNode compares by content, so two themes parsed separately from the same JSON still
        // match.
        if (theme != other.theme) return false
        if (bodyText != other.bodyText) return false
        if (subtitleText != other.subtitleText) return false
        if (titleImageUri != other.titleImageUri) return false
        if (leftImageUri != other.leftImageUri) return false
        if (rightImageUri != other.rightImageUri) return false
        // Lists compare element by element in order, so the same actions in a different order make
        // the blocks unequal.
        if (actions != other.actions) return false

        return true
    }

    override fun hashCode(): Int {
        var result = id.hashCode()
        result = 31 * result + theme.hashCode()
        // A null property adds 0, which keeps the hash consistent with equals, where two nulls
        // count as a match.
        result = 31 * result + (bodyText?.hashCode() ?: 0)
        result = 31 * result + (subtitleText?.hashCode() ?: 0)
        result = 31 * result + (titleImageUri?.hashCode() ?: 0)
        result = 31 * result + (leftImageUri?.hashCode() ?: 0)
        result = 31 * result + (rightImageUri?.hashCode() ?: 0)
        result = 31 * result + (actions?.hashCode() ?: 0)
        return result
    }
}

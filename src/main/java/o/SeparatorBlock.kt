/*
 * Block subclass built from an id and a theme JsonNode, passing Block an empty sequence; equality,
 * hashing and toString all depend on id and theme alone.
 */
package o

import com.fasterxml.jackson.databind.JsonNode

class SeparatorBlock(
    override val id: String,
    override val theme: JsonNode
) : Block(id, emptySequence(), theme) {

    override fun id(): String = id

    override fun theme(): JsonNode = theme

    override fun equals(other: Any?): Boolean {
        if (this === other) {
            return true
        }
        if (other !is SeparatorBlock) {
            return false
        }
        if (id() != other.id()) {
            return false
        }
        // Theme comparison uses JsonNode equality, which compares tree contents rather than
        // identity.
        return theme() == other.theme()
    }

    override fun hashCode(): Int {
        return id().hashCode() * 31 + theme().hashCode()
    }

    override fun toString(): String {
        return "SeparatorBlock(id=${id()}, theme=${theme()})"
    }
}

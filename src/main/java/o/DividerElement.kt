/*
 * Defines an element made only of an id and a divider config, passing null as the middle argument
 * to Element and comparing by value.
 */
package o

class DividerElement constructor(
    override val id: String,
    val config: DividerConfig
) : Element(id, null, config) {

    /**
     * Only id and config decide equality, so separate instances with matching values are equal;
     * hashCode combines the same two fields to stay consistent.
     */
    override fun equals(other: Any?): Boolean = when {
        this === other -> true
        other !is DividerElement -> false
        id != other.id -> false
        config != other.config -> false
        else -> true
    }

    override fun hashCode(): Int {
        var result = id.hashCode()
        result = 31 * result + config.hashCode()
        return result
    }

    override fun toString(): String {
        return "DividerElement(" +
                "id=${id}, " +
                "config=${config}" +
                ")"
    }
}

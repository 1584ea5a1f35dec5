package o

/**
 * A block bound to the key of a [LayoutReferences.Reference] (its id); two instances are equal
 * when both the key and the block are equal.
 */
class KeyedAction(
    val owner: LayoutReferences.Reference,
    val block: DrawCacheScope.() -> Unit
) :
    Keyed {
    override val key = owner.id

    override fun equals(other: Any?): Boolean {
        if (other is KeyedAction) {
            return owner.id == other.owner.id &&
                block == other.block
        }
        return false
    }

    override fun hashCode(): Int {
        // Uses the same fields as equals. For example, a key hash of 2 and a block hash of 5 give
        // 2*31+5 = 67.
        return owner.id.hashCode() * 31 + block.hashCode()
    }
}

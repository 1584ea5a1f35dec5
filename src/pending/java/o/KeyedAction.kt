package o

/**
 * A block bound to the key of a [Registry.Entry]; two instances are equal
 * when both the key and the block are equal.
 */
class KeyedAction(
    val owner: Registry.Entry,
    val block: DrawCacheScope.() -> Unit
) :
    Keyed {
    override val key = owner.key

    override fun equals(other: Any?): Boolean {
        if (other is KeyedAction) {
            return owner.key == other.owner.key &&
                block == other.block
        }
        return false
    }

    override fun hashCode(): Int {
        // Uses the same fields as equals. For example, a key hash of 2 and a block hash of 5 give
        // 2*31+5 = 67.
        return owner.key.hashCode() * 31 + block.hashCode()
    }
}

/*
 * Holds five float dimensions of a swipe refresh indicator and gives them value semantics by hand.
 * Equals, hashCode and toString all walk the fields in the same declared order, passing each float
 * through one helper object: its two-argument read decides whether a field matches, its
 * one-argument read yields that field's hash, and its write yields that field's text.
 */
package o

/**
 * Sizes of the swipe refresh indicator.
 *
 * @param size size of the indicator
 * @param arcRadius radius of the arc
 * @param strokeWidth stroke width of the arc
 * @param arrowWidth width of the arrow
 * @param arrowHeight height of the arrow
 */
class SwipeRefreshIndicatorSizes(
    internal val size: Float,
    val arcRadius: Float,
    val strokeWidth: Float,
    val arrowWidth: Float,
    val arrowHeight: Float
) {
    override fun equals(other: Any?): Boolean {
        // Same instance is equal without any field comparison.
        if (this === other) return true
        // Null or any other type is unequal, and the smart cast then exposes the other object's
        // fields.
        if (other !is SwipeRefreshIndicatorSizes) return false

        // The first mismatching field returns false, so later fields are not compared.
        if (!`GlobalSnapshot$takeNestedMutableSnapshot$1`.read(size, other.size)) return false
        if (!`GlobalSnapshot$takeNestedMutableSnapshot$1`.read(arcRadius, other.arcRadius)) return false
        if (!`GlobalSnapshot$takeNestedMutableSnapshot$1`.read(strokeWidth, other.strokeWidth)) return false
        if (!`GlobalSnapshot$takeNestedMutableSnapshot$1`.read(arrowWidth, other.arrowWidth)) return false
        if (!`GlobalSnapshot$takeNestedMutableSnapshot$1`.read(arrowHeight, other.arrowHeight)) return false

        // Reached only when all five fields matched.
        return true
    }

    override fun hashCode(): Int {
        // Folds the same five fields as equals, so adding a field means changing both; field
        // hashes 1,2,3,4,5 give 986115, and Int overflow wraps silently.
        var result = `GlobalSnapshot$takeNestedMutableSnapshot$1`.read(size)
        result = 31 * result + `GlobalSnapshot$takeNestedMutableSnapshot$1`.read(arcRadius)
        result = 31 * result + `GlobalSnapshot$takeNestedMutableSnapshot$1`.read(strokeWidth)
        result = 31 * result + `GlobalSnapshot$takeNestedMutableSnapshot$1`.read(arrowWidth)
        result = 31 * result + `GlobalSnapshot$takeNestedMutableSnapshot$1`.read(arrowHeight)
        return result
    }

    override fun toString(): String {
        // Produces a data-class-style string, with field names in declared order.
        return "SwipeRefreshIndicatorSizes(size=" + `GlobalSnapshot$takeNestedMutableSnapshot$1`.write(size) +
            ", arcRadius=" + `GlobalSnapshot$takeNestedMutableSnapshot$1`.write(arcRadius) +
            ", strokeWidth=" + `GlobalSnapshot$takeNestedMutableSnapshot$1`.write(strokeWidth) +
            ", arrowWidth=" + `GlobalSnapshot$takeNestedMutableSnapshot$1`.write(arrowWidth) +
            ", arrowHeight=" + `GlobalSnapshot$takeNestedMutableSnapshot$1`.write(arrowHeight) + ")"
    }
}

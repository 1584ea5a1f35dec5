/*
 * Places a swipe threshold a fixed, density-converted distance past the start value, toward the
 * target.
 */
package o

import kotlin.math.sign

class FixedThreshold(private val offset: Float) : SwipeThreshold {
    override fun computeThreshold(density: ValueConverter, fromValue: Float, toValue: Float): Float {
        // From 0 toward 100 with a 56 px offset this gives 56, and toward -100 it gives -56. Equal
        // values give fromValue, because sign is zero.
        return fromValue + density.toPx(offset) * sign(toValue - fromValue)
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is FixedThreshold) return false

        if (!FloatUtils.floatEquals((offset), (other.offset))) return false

        return true
    }

    override fun hashCode(): Int {
        return FloatUtils.floatHash((offset))
    }

    override fun toString(): String {
        return "FixedThreshold(offset=${FloatUtils.floatToString((offset))})"
    }
}

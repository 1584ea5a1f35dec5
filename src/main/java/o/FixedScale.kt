/*
 * Always yields a uniform scale of 1.0 on both axes, ignoring the source and destination sizes.
 * Equality and hashing depend only on that stored value.
 */
package o

public class FixedScale : ScaleSemantics {
    private val value: Float = 1.0f

    override fun computeScale(srcSize: Long, dstSize: Long): Long {
        val scale = value
        // The same float bits go into both the high and low 32 bits, so both axes get an identical
        // factor.
        return PackedScaleFactor.of((scale.toBits().toLong() shl 32) or (scale.toBits().toLong() and 0xFFFFFFFFL))
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) {
            return true
        }
        if (other !is FixedScale) {
            return false
        }
        if (!value.equals(other.value)) {
            return false
        }
        return true
    }

    override fun hashCode(): Int = value.toBits()

    override fun toString(): String = "FixedScale(value=$value)"
}

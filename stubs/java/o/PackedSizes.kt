// Compose ui-geometry's packed Size and ui's ScaleFactor under the names that the decompiled
// ContentScale copies (o/ScaleSemantics, o/FixedScale) give them: a size or scale packed into one
// Long, the first float's bits in the high word and the second's in the low word (as Size and
// ScaleFactor keep theirs), and ContentScale.Fit's smaller-axis ratio.
package o

import kotlin.math.min

object PackedSize {
    @JvmStatic fun width(packed: Long): Float = Float.fromBits((packed shr 32).toInt())

    @JvmStatic fun height(packed: Long): Float = Float.fromBits((packed and 0xFFFFFFFFL).toInt())
}

object PackedScaleFactor {
    /** The packed scale factor is its bits as they are (ScaleFactor's value-class constructor). */
    @JvmStatic fun of(packed: Long): Long = packed
}

object ScaleMath {
    /** The smaller of the two axis ratios, so that the source fits inside the destination. */
    @JvmStatic fun minDimensionScale(srcSize: Long, dstSize: Long): Float = min(
        PackedSize.width(dstSize) / PackedSize.width(srcSize),
        PackedSize.height(dstSize) / PackedSize.height(srcSize)
    )
}

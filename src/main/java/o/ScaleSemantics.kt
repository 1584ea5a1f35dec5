/*
 * Defines how a scale factor is computed from a source size and a destination size, with preset
 * strategies in the companion. Presets read the width and height from the packed sizes and divide
 * destination by source. The result is packed as float bits in a Long, with the same value on both
 * axes except in mixed, which keeps separate factors. A zero source dimension follows float rules
 * and gives infinity or NaN.
 */
package o

import kotlin.math.max

public interface ScaleSemantics {
    // Returns the scale packed as float bits: horizontal scale in the high word, vertical in the low word.
    public fun computeScale(srcSize: Long, dstSize: Long): Long

    public companion object Presets {
        private val maxRatio: ScaleSemantics = object : ScaleSemantics {
            override fun computeScale(srcSize: Long, dstSize: Long): Long {
                // Takes the larger axis ratio, so the scaled source covers the destination. For
                // example, src 100x50 and dst 200x200 give max(2, 4) = 4.
                val scale = max(PackedSize.width(dstSize) / PackedSize.width(srcSize), PackedSize.height(dstSize) / PackedSize.height(srcSize))
                return PackedScaleFactor.of((scale.toBits().toLong() shl 32) or (scale.toBits().toLong() and 0xFFFFFFFFL))
            }
        }

        val computed: ScaleSemantics = object : ScaleSemantics {
            override fun computeScale(srcSize: Long, dstSize: Long): Long {
                // Uses the single value from ScaleMath.minDimensionScale for both axes.
                val scale = ScaleMath.minDimensionScale(srcSize, dstSize)
                return PackedScaleFactor.of((scale.toBits().toLong() shl 32) or (scale.toBits().toLong() and 0xFFFFFFFFL))
            }
        }

        private val heightRatio: ScaleSemantics = object : ScaleSemantics {
            override fun computeScale(srcSize: Long, dstSize: Long): Long {
                // Matches heights only. For example, src height 50 and dst height 200 give 4 on
                // both axes, whatever the widths are.
                val scale = PackedSize.height(dstSize) / PackedSize.height(srcSize)
                return PackedScaleFactor.of((scale.toBits().toLong() shl 32) or (scale.toBits().toLong() and 0xFFFFFFFFL))
            }
        }

        val widthRatio: ScaleSemantics = object : ScaleSemantics {
            override fun computeScale(srcSize: Long, dstSize: Long): Long {
                // Matches widths only. For example, src width 100 and dst width 200 give 2 on both
                // axes.
                val scale = PackedSize.width(dstSize) / PackedSize.width(srcSize)
                return PackedScaleFactor.of((scale.toBits().toLong() shl 32) or (scale.toBits().toLong() and 0xFFFFFFFFL))
            }
        }

        val fitOrOne: ScaleSemantics = object : ScaleSemantics {
            override fun computeScale(srcSize: Long, dstSize: Long): Long {
                // A source that already fits on both axes stays at 1.0. For example, src 80x60 in
                // dst 100x100 stays at 1.0, while src 200x60 falls through to minDimensionScale.
                return if (PackedSize.width(srcSize) <= PackedSize.width(dstSize) && PackedSize.height(srcSize) <= PackedSize.height(dstSize)) {
                    PackedScaleFactor.of((1.0f.toBits().toLong() shl 32) or (1.0f.toBits().toLong() and 0xFFFFFFFFL))
                } else {
                    val scale = ScaleMath.minDimensionScale(srcSize, dstSize)
                    PackedScaleFactor.of((scale.toBits().toLong() shl 32) or (scale.toBits().toLong() and 0xFFFFFFFFL))
                }
            }
        }

        /**
         * Uses FixedScale, which ignores both sizes and always yields 1.0.
         */
        private val unscaled: ScaleSemantics = FixedScale()

        private val mixed: ScaleSemantics = object : ScaleSemantics {
            override fun computeScale(srcSize: Long, dstSize: Long): Long {
                val scaleX = PackedSize.width(dstSize) / PackedSize.width(srcSize)
                val scaleY = PackedSize.height(dstSize) / PackedSize.height(srcSize)
                // The mask stops a negative scaleY's sign-extended bits from overwriting scaleX in
                // the high word. For example, src 100x50 and dst 200x200 pack 2 high and 4 low.
                return PackedScaleFactor.of((scaleX.toBits().toLong() shl 32) or (scaleY.toBits().toLong() and 0xFFFFFFFFL))
            }
        }
    }
}

package app

import kotlin.math.abs
import kotlin.math.sign
import kotlin.math.sqrt

// What app/LongPressDragProvider's velocity estimator works with, under the names it gives them:
// packed positions and velocities, its samples and estimates, and its two fits.

/** Two floats packed in a Long, x in the high 32 bits and y in the low ones: a position or a velocity. */
object VelocityMath {
    fun x(packed: Long): Float = Float.fromBits((packed ushr 32).toInt())

    fun y(packed: Long): Float = Float.fromBits((packed and 0xffffffffL).toInt())

    fun zero(): Long = pack(0f, 0f)

    fun minus(a: Long, b: Long): Long = pack(x(a) - x(b), y(a) - y(b))

    /** The packed bits as a position. */
    fun offsetOf(packed: Long): Long = packed

    private fun pack(x: Float, y: Float): Long = (x.toBits().toLong() shl 32) or (y.toBits().toLong() and 0xffffffffL)
}

object FloatPacker {
    /** The packed bits as a velocity. */
    fun velocityOf(packed: Long): Long = packed
}

/** A pointer position (packed) at a time. */
class VelocitySample(val position: Long, val time: Long)

/** A velocity (packed), how well the samples fit it, the time they span and the distance covered (packed). */
class VelocityEstimate(val velocity: Long, val confidence: Float, val durationMillis: Long, val offset: Long) {
    companion object {
        fun none(): VelocityEstimate = VelocityEstimate(VelocityMath.zero(), 1f, 0, VelocityMath.zero())
    }
}

object Regression {
    /**
     * One axis's kinetic energy, built up sample by sample: each step's velocity adds the work
     * needed to reach it from the velocity the energy stood for (the first step counts half).
     */
    class Accumulator {
        var energy = 0f
        var lastTime = Long.MAX_VALUE
        var lastPosition = Float.NaN
        var firstSample = true

        fun add(time: Long, position: Float) {
            if (lastTime != Long.MAX_VALUE && time != lastTime) {
                val velocity = (position - lastPosition) / (time - lastTime)
                val previous = sign(energy) * sqrt(2 * abs(energy))
                energy += (velocity - previous) * abs(velocity)
                if (firstSample) {
                    energy *= 0.5f
                    firstSample = false
                }
            }
            lastTime = time
            lastPosition = position
        }
    }
}

object Helpers {
    /** A fitted line's coefficients (intercept, slope) and its coefficient of determination. */
    class Fit(val coefficients: List<Double>, val confidence: Float)

    /** The least-squares line through the points; IllegalArgumentException when none can be fitted. */
    fun polyFit(x: List<Float>, y: List<Float>): Fit {
        require(x.size == y.size) { "x and y must have the same number of points" }
        require(x.size >= 2) { "At least two points are needed" }
        val meanX = x.sumOf { it.toDouble() } / x.size
        val meanY = y.sumOf { it.toDouble() } / y.size
        var sxx = 0.0
        var sxy = 0.0
        for (i in x.indices) {
            sxx += (x[i] - meanX) * (x[i] - meanX)
            sxy += (x[i] - meanX) * (y[i] - meanY)
        }
        require(sxx > 1e-6) { "The points share one x" }
        val slope = sxy / sxx
        val intercept = meanY - slope * meanX
        var residual = 0.0
        var total = 0.0
        for (i in x.indices) {
            val error = y[i] - (intercept + slope * x[i])
            residual += error * error
            total += (y[i] - meanY) * (y[i] - meanY)
        }
        val confidence = if (total <= 1e-6) 1f else (1 - residual / total).toFloat()
        return Fit(listOf(intercept, slope), confidence)
    }
}

/** The drag-on-long-press configuration that `LongPressDragProvider` provides. */
class LongPressDragConfig private constructor() {
    companion object {
        @JvmField
        val instance: LongPressDragConfig? = LongPressDragConfig()
    }
}

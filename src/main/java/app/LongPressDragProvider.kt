/*
 * Provides the shared LongPressDragConfig and, in Estimator, turns timestamped positions into a
 * velocity. Callers push samples with addSample, which overwrites the oldest slot of a 20-slot
 * ring buffer, then call estimateVelocity, which reads the buffer back from oldest to newest.
 * Positions are split into x and y with VelocityMath. The result is two floats packed into one
 * Long, with x bits high and y bits low, and is wrapped by FloatPacker.velocityOf.
 */
package app

import java.lang.Float.floatToIntBits
import kotlin.math.abs
import kotlin.math.sqrt

class LongPressDragProvider : Injection.Factory<LongPressDragConfig> {
    /**
     * Hands out the singleton config; a null instance is reported as a NullPointerException rather
     * than returned.
     */
    override fun get(): LongPressDragConfig {
        return LongPressDragConfig.instance
            ?: throw NullPointerException("Cannot return null from a non-@Nullable @Provides method")
    }

    /**
     * Estimates the pointer velocity from a ring buffer of recent positions with timestamps.
     *
     * By default the velocity comes from the energy accumulated over the recent samples;
     * otherwise a linear fit of the positions over time is used.
     */
    class Estimator {

        /**
         * Slot of the newest sample; addSample advances it before writing, so the first sample
         * goes to slot 1 and slot 0 stays null until the buffer wraps.
         */
        private var index = 0
        private val samples: Array<VelocitySample?> = arrayOfNulls(NUM_SAMPLES)
        private val useFastPath = true

        private fun fitLinear(): VelocityEstimate {
            val xs = ArrayList<Float>()
            val ys = ArrayList<Float>()
            val time = ArrayList<Float>()
            // With no samples added yet this slot is null and no estimate is made.
            val endSample = samples[index]
            if (endSample == null) {
                return VelocityEstimate.none()
            }
            // Latest timestamp all values measured from:
            val endTime = endSample
            var previousSample: VelocitySample = endSample
            var startIndex = index
            var startMoveIndex = 0
            var moveDt: Float

            // Walks backward from the newest sample, wrapping from slot 0 to 19. It stops at an
            // empty slot, a sample more than 100 older than the newest, a gap over 40 from the
            // previously visited sample, or after 20 samples. Times are stored as negatives
            // relative to the newest, e.g. a sample 30 older gets -30.
            while (true) {
                val sample = samples[startIndex] ?: break

                // Stop at samples that are too old or that follow a long pause.
                moveDt = (endTime.time - sample.time).toFloat()
                val gestureDt = abs(sample.time - previousSample.time).toFloat()
                if (moveDt > gestureEndMoveTimeout || gestureDt > gestureStartMoveTimeout) {
                    break
                }

                xs.add(VelocityMath.x(sample.position))
                ys.add(VelocityMath.y(sample.position))
                time.add(-moveDt)

                startIndex = if (startIndex == 0) NUM_SAMPLES - 1  else startIndex - 1
                startMoveIndex += 1
                previousSample = sample
                if (startMoveIndex  >= NUM_SAMPLES) {
                    break
                }
            }

            // Avoid fitting insufficient data, very low sample count indicates
            // jitter, better to return zero:
            if (startMoveIndex  < MIN_SAMPLES_FOR_FIT) {
                // Fewer than 3 samples: zero velocity with confidence 1, plus the time span and
                // position change between the newest and the oldest accepted sample.
                val Sprefs = VelocityMath.zero()
                val duration = endTime.time - previousSample.time
                return VelocityEstimate(
                    Sprefs,
                    1.0f,
                    duration,
                    VelocityMath.minus(endSample.position, previousSample.position)
                )
            }
            try {
                // The slope of each fit is coefficient 1; it is scaled by 1000, both floats are
                // packed into one Long, and the two fit confidences are multiplied. A fit that
                // throws IllegalArgumentException yields no estimate.
                val linx = Helpers.polyFit(time, xs)
                val liny = Helpers.polyFit(time, ys)
                val slopeX = linx.coefficients[1].toFloat()
                val slopeY = liny.coefficients[1].toFloat()
                val pack = VelocityMath.offsetOf((floatToIntBits(slopeX * 1000f).toLong() shl 32) or (floatToIntBits(slopeY * 1000f).toLong() and 0xffffffffL))
                val confx = linx.confidence
                val confy = liny.confidence
                val duration = endTime.time - previousSample.time
                return VelocityEstimate(pack, (confx * confy), duration, VelocityMath.minus(endSample.position, previousSample.position))
            } catch (ex: IllegalArgumentException) {
                return VelocityEstimate.none()
            }
        }


        companion object {

            @JvmField
            val provider: LongPressDragProvider = LongPressDragProvider()

            private const val NUM_SAMPLES = 20
            private const val MIN_SAMPLES_FOR_FIT = 3
            private const val gestureEndMoveTimeout = 100L
            private const val gestureStartMoveTimeout = 40L

        }

        fun addSample(time: Long, position:  Long) {
            // Circular buffer insertion
            index = (index + 1) % NUM_SAMPLES
            samples[index] = VelocitySample(position, time)

        }

        fun estimateVelocity(): Long {
            if (useFastPath) {
                val endSample = samples[index]
                    ?: return FloatPacker.velocityOf((floatToIntBits(0f).toLong() shl 32) or (floatToIntBits(0f).toLong() and 0xffffffffL))
                var sumNorm: Float
                val sum_y2: Float
                val xleast = Regression.Accumulator()
                val yleast = Regression.Accumulator()
                var dir: Long
                // Walk the ring buffer from the oldest slot up to the latest sample.
                var i = index
                var numSamplesUsed = 0
                // Starting one slot after index visits the oldest slot first and the newest last;
                // empty slots and samples more than 100 older than the newest are skipped.
                do {
                    i = (i + 1) % NUM_SAMPLES
                    val nextSample = samples[i]
                    if (nextSample != null) {
                        val moveDt = endSample.time - nextSample.time
                        val addedDt = abs(nextSample.time - endSample.time)
                        if (moveDt <= gestureEndMoveTimeout) {
                            // A kept sample more than 40 older than the newest clears both
                            // accumulators before it is added. For example, with the newest at
                            // 1000 and a sample at 950, 50 is within 100 but over 40, so the
                            // energy from earlier samples is dropped.
                            if (addedDt > gestureStartMoveTimeout) {
                                xleast.energy = 0f
                                xleast.lastTime = Long.MAX_VALUE
                                xleast.lastPosition = Float.NaN
                                xleast.firstSample = true
                                yleast.energy = 0f
                                yleast.lastTime = Long.MAX_VALUE
                                yleast.lastPosition = Float.NaN
                                yleast.firstSample = true
                            }
                            xleast.add(-moveDt, VelocityMath.x(nextSample.position))
                            yleast.add(-moveDt, VelocityMath.y(nextSample.position))
                            numSamplesUsed++
                        }
                    }
                } while (i != index && numSamplesUsed < NUM_SAMPLES)
                // Fewer than 3 kept samples give a packed (0, 0) velocity.
                if (numSamplesUsed < 3) {
                    return FloatPacker.velocityOf((floatToIntBits(0f).toLong() shl 32) or (floatToIntBits(0f).toLong() and 0xffffffffL))
                }
                // Turn the accumulated energy of each axis back into a velocity.
                sumNorm = xleast.energy
                // Inverts E = v²/2 per axis while keeping the sign, e.g. energy 50 gives 10 and
                // energy -8 gives -4.
                sumNorm = sqrt(2 * abs(sumNorm)) * Math.signum(sumNorm)
                sum_y2 = sqrt(2 * abs(yleast.energy)) * Math.signum(yleast.energy)
                dir = (floatToIntBits(sumNorm).toLong() shl 32) or (floatToIntBits(sum_y2).toLong() and 0xffffffffL)
                return FloatPacker.velocityOf(dir)
            } else {
                // Linear-fit branch: repacks the fit's velocity x and y into the same high/low
                // float layout.
                val pack = fitLinear().velocity
                val x = VelocityMath.x(pack)
                val y = VelocityMath.y(pack)
                val dir = ((floatToIntBits(x).toLong() shl 32) or (floatToIntBits(y).toLong() and 0xffffffffL))
                return FloatPacker.velocityOf(dir)
            }
        }

    }
}

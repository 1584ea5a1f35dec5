/*
 * Each get call wraps a newly created single-thread executor. The nested filter folds timestamped
 * samples into a running rate estimate, and its companion creates one shared provider.
 */
package o

import java.util.concurrent.Executor
import java.util.concurrent.Executors
import kotlin.math.abs
import kotlin.math.sign
import kotlin.math.sqrt

class ExecutorProvider : InstanceFactories.InstanceFactory<Executor> {
    override fun get(): Executor = DelegatingExecutor(Executors.newSingleThreadExecutor())

    class SmoothingFilter() {
        var timestamp: Long = Long.MAX_VALUE
        var value: Float = Float.NaN
        var estimate: Float = 0f
        var first = true

        fun update(timeMs: Long, value: Float) {
            // The first sample, or any sample after value became NaN, only records its time and
            // value.
            if (timestamp == Long.MAX_VALUE || this.value.isNaN()) {
                timestamp = timeMs
                this.value = value
            } else if (timeMs == timestamp) {
                // Equal timestamps just replace the value, which avoids a zero time gap in the
                // rate below.
                this.value = value
            } else {
                val avgAccelerationChangeInOneSecond = sign(estimate) * sqrt(abs(estimate) * 2f)
                val avgAccelerationInOneSecond =
                    (value - this.value) / ((timeMs - timestamp) * 0.001f)
                val weight = abs(avgAccelerationInOneSecond.toDouble()).toFloat()
                // With estimate 8 the correction term is 4, so a rate of 4 adds 4 times 0 and the
                // estimate stays at 8.
                estimate += weight * (avgAccelerationInOneSecond - avgAccelerationChangeInOneSecond)
                if (first) {
                    // The first estimate is halved.
                    estimate *= 0.5f
                    first = false
                }
                timestamp = timeMs
                this.value = value
            }
        }

        companion object {
            internal val executorProvider: ExecutorProvider
            init {
                executorProvider = ExecutorProvider()
            }
        }
    }
}

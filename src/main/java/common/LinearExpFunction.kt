/*
 * Evaluates a linear factor times an exponential and then adds a constant shift.
 */
package common

import kotlin.math.exp

// (constant + slope * x) * e^(rate * x) + shift
class LinearExpFunction(
        private val constant: Double,
        private val slope: Double,
        private val rate: Double,
        private val shift: Double
) : Function1<Any, Any?> {
    override fun invoke(p1: Any): Any? {
        val xv: Double

        val x = (p1 as Number).toDouble()
        xv = x
        // Example: constant=1, slope=2, rate=0, shift=1 at x=3 gives 7*1+1=8.
        val value = (constant + (slope * xv)) * exp((rate * xv)) + shift

        return value
    }
}

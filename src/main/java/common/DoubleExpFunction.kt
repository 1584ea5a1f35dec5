/*
 * Evaluates a sum of two exponentials plus a constant offset, returning a Double typed as Any?.
 */
package common

import kotlin.math.exp

// coefA * e^(rateA * x) + coefB * e^(rateB * x) + offset
class DoubleExpFunction(
        private val coefA: Double,
        private val rateA: Double,
        private val coefB: Double,
        private val rateB: Double,
        private val offset: Double
) : Function1<Any, Any?> {
    override fun invoke(p1: Any): Any? {
        val xv: Double

        val x = (p1 as Number).toDouble()
        xv = x
        // Example: coefA=1, rateA=0, coefB=2, rateB=1, offset=3 at x=0 gives 1+2+3=6.
        val value =
                coefA * exp((rateA * xv)) + coefB * exp((rateB * xv)) + offset

        return value
    }
}

/*
 * Evaluates the exact derivative of DoubleExpFunction with the same coefficients; the offset drops
 * out because its slope is zero.
 */
package common

import kotlin.math.exp

// coefA * rateA * e^(rateA * x) + coefB * rateB * e^(rateB * x)
class DoubleExpDerivative(
        private val coefA: Double,
        private val rateA: Double,
        private val coefB: Double,
        private val rateB: Double
) : Function1<Any, Any?> {
    override fun invoke(p1: Any): Any? {
        val xv: Double

        // Any Number is widened to Double, and a non-Number argument throws ClassCastException.
        val x = (p1 as Number).toDouble()
        xv = x
        val value = (coefA * rateA) * exp((rateA * xv)) + (coefB * rateB) * exp((rateB * xv))

        return value
    }
}

/*
 * Evaluates the exact derivative of LinearExpFunction when scale is its slope and offset is its
 * constant.
 */
package common

import kotlin.math.exp

// (scale * (1 + rate * x) + offset * rate) * e^(rate * x)
class LinearExpDerivative(private val scale: Double, private val rate: Double, private val offset: Double) :
        Function1<Any, Any?> {
    override fun invoke(p1: Any): Any? {
        val xv: Double

        val x = (p1 as Number).toDouble()
        xv = x
        // The product x*rate feeds both the linear factor and the exponent.
        val exponent = xv * rate
        val value = (scale * (1.0 + exponent) + offset * rate) * exp(exponent)

        return value
    }
}

/*
 * Builds a 101-entry lookup table once, when the object is first used, and answers queries by
 * linear interpolation between its entries. For each step i/100, a bisection finds the curve
 * parameter where one cubic reaches that step and stores a second cubic evaluated there.
 * flingPosition turns a fraction into a distance and a slope from the table. deceleration is a
 * separate log formula.
 */
package o

import kotlin.math.abs
import kotlin.math.ln

object CubicBezierEasing {

    private val table: FloatArray = FloatArray(101) { 0f }

    // Samples the fling spline at 101 points by bisection
    init {
        // The lower bounds are never reset between steps, so each search starts from the parameter
        // found for the previous, smaller target.
        var x1 = 0f
        var x3 = 0f

        val t = FloatArray(101) { 0f }

        var i = 0
        while (i < 100) {
            val base = i.toFloat() / 100
            // Only the upper bound restarts at 1 for each target.
            var x2 = 1f

            // Search for x coordinate
            while (true) {
                val startEndAverage = x3 + (x2 - x3) * 0.5f
                val coefficient = startEndAverage * 3F * (1F - startEndAverage)
                val cube = startEndAverage * startEndAverage * startEndAverage
                val y2 = ((1F - startEndAverage) * 0.175F + startEndAverage * 0.35000002F) * coefficient + cube
                val diff = abs(y2 - base)
                // Bisection narrows the bracket until the curve value is within 1e-5 of base.
                if (diff < 0.00001) {
                    table[i] = coefficient * ((1F - startEndAverage) * 0.5F + startEndAverage) + cube
                    break
                }
                if (y2 > base) {
                    x2 = startEndAverage
                } else {
                    x3 = startEndAverage
                }
            }

            x2 = 1F
            // Search for y coordinate
            while (true) {
                val halfAverage = x1 + (x2 - x1) * 0.5f
                val halfCoefficient = halfAverage * 3F * (1F - halfAverage)
                val halfCube = halfAverage * halfAverage * halfAverage
                val timeResult: Float = ((1F - halfAverage) * 0.5F + halfAverage) * halfCoefficient + halfCube
                val halfResultAverage = abs(timeResult - base)
                if (halfResultAverage < 0.00001) {
                    t[i] = halfCoefficient * ((1F - halfAverage) * 0.175F + halfAverage * 0.35000002F) + halfCube
                    break
                }
                if (timeResult > base) {
                    x2 = halfAverage
                } else {
                    x1 = halfAverage
                }
            }
            i++
        }
        // The loop fills only indices 0 to 99, so the end is pinned to 1 for interpolation from
        // index 99.
        table[100] = 1f
    }

    @JvmStatic
    fun flingPosition(fling: Float): FlingResult {
        // Example: fling 0.256 gives index 25, so the result lies between table[25] and table[26]
        // and velocity is 100 times their difference. Values of 1 or more return distance 1 and
        // velocity 0.
        val index = (fling * 100f).toInt()
        if (index >= 100) return FlingResult(1f, 0f)
        val fract = index.toFloat() / 100f
        val nFract = (index + 1) / 100f
        val diff = table[index + 1] - table[index]
        val dist = table[index] + (fling - fract) * (diff / (nFract - fract))
        val vel = diff / (nFract - fract)
        return FlingResult(dist, vel)
    }

    data class FlingResult(val distanceCoefficient: Float, val velocityCoefficient: Float)

    @JvmStatic
    fun deceleration(initialVelocity: Float, decelerationRate: Float): Double {
        /**
         * Returns ln(0.35·|v| / rate); for v = 1000 and rate 350 this is ln(1) = 0, and v = 0
         * gives negative infinity.
         */
        return ln((0.350F * abs(initialVelocity)).toDouble() / decelerationRate)
    }
}

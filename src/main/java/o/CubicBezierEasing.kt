package o

import kotlin.math.abs

/**
 * Easing based on a cubic Bezier curve.
 *
 * Start and end points are P(0,0) and P(1,1); the control points are P(x1, 0) and P(x2, 1).
 *
 * @param x1 the x coordinate of the first control point of the cubic Bezier
 * @param x2 the x coordinate of the second control point of the cubic Bezier
 */
class CubicBezierEasing(
    private val x1: Float,
    private val x2: Float,
) :DevLogHandler {

    private val y1: Float = 0.0f
    private val y2: Float = 1.0f

    override fun transform(fraction: Float): Float {
        var start = 0f
        // Values outside (0, 1), the ends themselves and NaN are returned unchanged; for example
        // 1.2 stays 1.2.
        if (fraction > 0f && fraction < 1f) {
            var end = 1f
            // Bisect on t until the curve's x is within 0.001 of the fraction, then return its y
            while (true) {
                val t = (start + end) / 2f
                val inverse = 1f - t
                val tCubed = t * t * t
                val x = x1 * 3f * inverse * inverse * t + x2 * 3f * inverse * t * t + tCubed
                if (abs(fraction - x) < 0.001f) {
                    // y1 is 0, so only the second term and t³ count; t = 0.5 gives 0.375 + 0.125 =
                    // 0.5.
                    return y1 * 3f * inverse * inverse * t + y2 * 3f * inverse * t * t + tCubed
                }
                if (x < fraction) {
                    start = t
                } else {
                    end = t
                }
            }
        }
        return fraction
    }

    override fun equals(other: Any?): Boolean { return other is CubicBezierEasing &&
        x1 == other.x1 && y1 == other.y1 && x2 == other.x2 && y2 == other.y2 }

    override fun hashCode(): Int {
        var result = x1.hashCode()
        result = 31 * result + y1.hashCode()
        result = 31 * result + x2.hashCode()
        result = 31 * result + y2.hashCode()
        return result
    }
}

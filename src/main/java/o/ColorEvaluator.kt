package o

import android.animation.TypeEvaluator

/**
 * This is an implementation of TypeEvaluator that correctly interpolates color values using the
 * linear RGBA space instead of the sRGB space.
 *
 * This can optionally be used as an evaluator for [ValueAnimator].
 */
class ColorEvaluator : TypeEvaluator<Int> {
    /**
     * Alpha is read with ushr, so an opaque colour stays positive: 0xFF000000 gives 255 / 255 =
     * 1.0.
     */
    override fun evaluate(fraction: Float, startValue: Int, endValue: Int): Int {
        val startA = (startValue ushr 24) / 255.0f
        var startR = ((startValue shr 16) and 0xff).toFloat()
        var startG = ((startValue shr 8) and 0xff).toFloat()
        var startB = ((startValue) and 0xff).toFloat()

        val endA = (endValue ushr 24) / 255.0f
        var endR = ((endValue shr 16) and 0xff).toFloat()
        var endG = ((endValue shr 8) and 0xff).toFloat()
        var endB = ((endValue) and 0xff).toFloat()

        // Convert from sRGB to linear
        startR = (Math.pow((startR / 255.0f).toDouble(), 2.2)).toFloat()
        startG = (Math.pow((startG / 255.0f).toDouble(), 2.2)).toFloat()
        startB = (Math.pow((startB / 255.0f).toDouble(), 2.2)).toFloat()

        endR = (Math.pow((endR / 255.0f).toDouble(), 2.2)).toFloat()
        endG = (Math.pow((endG / 255.0f).toDouble(), 2.2)).toFloat()
        endB = (Math.pow((endB / 255.0f).toDouble(), 2.2)).toFloat()

        // Compute the interpolated color in linear space
        var a = startA + fraction * (endA - startA)
        // Only red, green and blue pass through the 2.2 gamma curve; alpha is blended as is.
        // Midway between black and white, r = 0.5 turns into 0.5^(1/2.2) * 255 ≈ 186 rather than
        // 128.
        var r = startR + fraction * (endR - startR)
        var g = startG + fraction * (endG - startG)
        var b = startB + fraction * (endB - startB)

        // Convert back to sRGB in the [0..255] range
        a *= 255.0f
        r = Math.pow(r.toDouble(), 1.0 / 2.2).toFloat() * 255.0f
        g = Math.pow(g.toDouble(), 1.0 / 2.2).toFloat() * 255.0f
        b = Math.pow(b.toDouble(), 1.0 / 2.2).toFloat() * 255.0f

        // For fractions in [0, 1], each rounded channel stays within 0..255. Alpha goes to the top
        // byte, so opaque results are negative Ints, as ARGB expects.
        return Math.round(a) shl 24 or (Math.round(r) shl 16) or (Math.round(g) shl 8) or
            Math.round(b)
    }

    companion object {
        /**
         * The evaluator holds no state, so one shared instance can serve every caller.
         */
        private val sharedInstance = ColorEvaluator()

        /** Returns the shared instance. */
        @JvmStatic
        fun getInstance(): ColorEvaluator = sharedInstance
    }
}

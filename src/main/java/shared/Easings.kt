/*
 * Keeps one prebuilt easing for each curve, so each accessor returns the same shared object on
 * every call instead of building a new one.
 */
package shared

import o.CubicBezierEasing as CubicEasing
import o.DevLogHandler as Easing

object Easings {

    private val easeInOutInterpolator = CubicEasing(0.4F, 0.2F)
    private val easeOutInterpolator = CubicEasing(0.0F, 0.2F)
    /**
     * Identity passes every input through unchanged.
     */
    private val linearInterpolator = Identity

    @JvmStatic
    fun easeInOut(): Easing {
        return easeInOutInterpolator
    }

    @JvmStatic
    fun easeOut(): Easing {
        return easeOutInterpolator
    }

    @JvmStatic
    fun linear(): Easing {
        return linearInterpolator
    }
}

/*
 * Animates a view's height from its current height to targetHeight over 1000 ms with deceleration.
 * The view is made visible first. Each frame writes the animated value into layoutParams.height
 * and requests layout. A view not yet laid out starts from 0.
 */
package o

import android.animation.TimeInterpolator
import android.animation.ValueAnimator
import android.view.View
import android.view.ViewGroup
import android.view.animation.DecelerateInterpolator

object HeightAnimator {
    @JvmStatic
    fun animateHeight(view: View, targetHeight: Int) {
        val initialHeight = view.height
        view.visibility = View.VISIBLE
        val valueAnimator = ValueAnimator.ofInt(initialHeight, targetHeight)
        valueAnimator.addUpdateListener { animation: ValueAnimator ->
            val layoutParams = view.layoutParams
            layoutParams.height = animation.animatedValue as Int
            view.requestLayout()
        }
        val interpolator: TimeInterpolator = DecelerateInterpolator()
        valueAnimator.interpolator = interpolator
        valueAnimator.duration = 1000
        valueAnimator.start()
    }
}

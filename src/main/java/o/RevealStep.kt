/*
 * Holds a reveal step's depth, sibling list, radii and bounds, and counts it as attached only
 * while it appears in its own siblings list. The companion builds the reveal animator: a property
 * animation of the view's RevealInfo toward the target, joined on API 21+ by the platform circular
 * reveal.
 */
package o

import android.animation.Animator
import android.animation.AnimatorSet
import android.animation.ObjectAnimator
import android.os.Build
import android.view.View
import android.view.ViewAnimationUtils
import com.google.common.collect.Iterators

class RevealStep(
    val depth: Int,
    val siblings: List<RevealStep>,
    var startRadius: Float?,
    var endRadius: Float?,
    var startBounds: Iterators?,
    var endBounds: Iterators?
) : Attachable {

    override fun isAttached(): Boolean {
        // RevealStep does not override equals, so this checks for this exact instance.
        return siblings.contains(this)
    }

    companion object {
        @JvmStatic
        fun createRevealAnimator(
            view: RevealView,
            centerX: Float,
            centerY: Float,
            endRadius: Float
        ): Animator {
            // Animates the view's revealInfo property through revealEvaluator toward a RevealInfo
            // holding the center and end radius.
            val animator = ObjectAnimator.ofObject(
                view,
                RevealView.Properties.revealInfo,
                RevealView.Evaluators.revealEvaluator,
                RevealView.RevealInfo(centerX, centerY, endRadius)
            )
            return if (Build.VERSION.SDK_INT >= 21) {
                // The start radius comes from the view's current RevealInfo, so the caller must
                // set one first, or this throws.
                val info = view.revealInfo()
                    ?: throw IllegalStateException("Caller must set a non-null RevealInfo before calling this.")

                val startRadius = info.radius

                // The view must be an android View or the cast fails. The center is truncated, so
                // 10.7 becomes 10.
                val circularAnimator = ViewAnimationUtils.createCircularReveal(
                    view as View,
                    centerX.toInt(),
                    centerY.toInt(),
                    startRadius,
                    endRadius
                )

                // playTogether keeps the property value and the platform clip circle running in
                // step.
                AnimatorSet().apply {
                    playTogether(animator, circularAnimator)
                }
            } else {
                animator
            }
        }
    }
}

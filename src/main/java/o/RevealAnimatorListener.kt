/*
 * Forwards an animator's start and end events to the RevealView hooks, and end also fires after
 * the animation is cancelled.
 */
package o

import android.animation.Animator
import android.animation.AnimatorListenerAdapter

class RevealAnimatorListener(private val view: RevealView) : AnimatorListenerAdapter() {

    override fun onAnimationStart(animation: Animator) {
        this.view.onRevealStart()
    }

    override fun onAnimationEnd(animation: Animator) {
        this.view.onRevealEnd()
    }
}

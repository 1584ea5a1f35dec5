/*
 * Keeps the sync's running-animation counter in step with an icon's animation and removes the icon
 * once the animation ends.
 */
package o

import android.animation.Animator
import android.animation.AnimatorListenerAdapter
import android.view.View
import android.widget.ImageView

internal class ViewFadeListener(
    private val sync: ReactionsSync,
    private val icon: ImageView
) : AnimatorListenerAdapter() {

    override fun onAnimationStart(animation: Animator) {
        super.onAnimationStart(animation)
        sync.runningAnimations.incrementAndGet()
    }

    override fun onAnimationEnd(animation: Animator) {
        super.onAnimationEnd(animation)

        icon.visibility = View.GONE
        sync.removeView(icon)
        // Decremented last, so the counter stays raised until the icon is gone.
        sync.runningAnimations.decrementAndGet()
    }
}

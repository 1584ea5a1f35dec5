/*
 * Tracks the frame animation of a FocusIndicatorLayout: sets its animating flag while it runs and,
 * at the end, posts a deferred FocusIndicatorDismissTask 100 ms later if focusPending is set.
 */
package o;

import android.view.animation.Animation;

final class FocusAnimationListener implements Animation.AnimationListener {
    private FocusIndicatorLayout layout;

    FocusAnimationListener(FocusIndicatorLayout focusIndicatorLayout) {
        this.layout = focusIndicatorLayout;
    }

    public final void onAnimationStart(Animation animation) {
        this.layout.animating = true;
    }

    public final void onAnimationEnd(Animation animation) {
        this.layout.animating = false;
        if (this.layout.focusPending) {
            this.layout.postDelayed(new FocusIndicatorDismissTask(this.layout), 100);
            // Cleared so one pending focus result posts the task only once.
            this.layout.focusPending = false;
        }
    }

    public final void onAnimationRepeat(Animation animation) {
    }
}

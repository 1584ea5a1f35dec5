/*
 * Copies each animated float from a ValueAnimator into a progress view and redraws it, once per
 * animation frame.
 */
package o;

import android.animation.ValueAnimator;

public final class ProgressAnimatorListener implements ValueAnimator.AnimatorUpdateListener {
    private ProgressIndicatorView view;

    public ProgressAnimatorListener(ProgressIndicatorView progressView) {
        this.view = progressView;
    }

    @Override // android.animation.ValueAnimator.AnimatorUpdateListener
    public final void onAnimationUpdate(ValueAnimator valueAnimator) {
        ProgressIndicatorView progressView = this.view;
        // The cast expects Float values, as from ValueAnimator.ofFloat, and any other value type
        // throws ClassCastException.
        progressView.progress = ((Float) valueAnimator.getAnimatedValue()).floatValue();
        // Without invalidate the new progress would not appear until some other redraw.
        progressView.invalidate();
    }
}

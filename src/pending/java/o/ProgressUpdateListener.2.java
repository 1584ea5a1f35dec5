/*
 * Copies each animation frame's value into the view's progress field and invalidates the view so
 * it redraws.
 */
package o;

import android.animation.ValueAnimator;

public final class ProgressUpdateListener implements ValueAnimator.AnimatorUpdateListener {
    private ProgressView view;

    @Override
    public final void onAnimationUpdate(ValueAnimator valueAnimator) {
        ProgressView view = this.view;
        // The animator must produce Float values, or this cast throws.
        view.progress = ((Float) valueAnimator.getAnimatedValue()).floatValue();
        view.invalidate();
    }

    public ProgressUpdateListener(ProgressView view) {
        this.view = view;
    }
}

/*
 * Keeps a TracingDrawable's alpha in step with a running ValueAnimator and asks the drawable to
 * redraw after each change.
 */
package o;

import android.animation.ValueAnimator;

public final class DrawableAlphaUpdater implements ValueAnimator.AnimatorUpdateListener {
    private TracingDrawable drawable;

    @Override
    public final void onAnimationUpdate(ValueAnimator animation) {
        // The animator must produce Float values, or this cast throws ClassCastException.
        drawable.alpha = (Float) animation.getAnimatedValue();
        drawable.invalidateSelf();
    }

    public DrawableAlphaUpdater(TracingDrawable drawable) {
        this.drawable = drawable;
    }
}

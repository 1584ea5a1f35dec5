/*
 * Stand-in: the pulse animation's listener of the PDF renderer's (PSPDFKit, not served) highlight, under the name
 * o/RoundedStackDrawable gives it: each animated value is the highlight's inset, and the drawable redraws.
 */
package o;

import android.animation.ValueAnimator;

final class PulseUpdateListener implements ValueAnimator.AnimatorUpdateListener {
    private final RoundedStackDrawable drawable;

    PulseUpdateListener(RoundedStackDrawable drawable) {
        this.drawable = drawable;
    }

    @Override
    public void onAnimationUpdate(ValueAnimator animation) {
        drawable.inset = (Float) animation.getAnimatedValue();
        drawable.invalidateSelf();
    }
}

package o;

import android.animation.ValueAnimator;

/**
 * The update listener of {@link FloatingHintEditText}'s focus animator: the hint's colour and alpha follow the
 * animated value.
 */
final class FocusAnimatorUpdateListener implements ValueAnimator.AnimatorUpdateListener {
    private final FloatingHintEditText editText;

    FocusAnimatorUpdateListener(FloatingHintEditText editText) {
        this.editText = editText;
    }

    @Override
    public void onAnimationUpdate(ValueAnimator animation) {
        editText.colorAnimationFraction = (float) animation.getAnimatedValue();
        editText.invalidate();
    }
}

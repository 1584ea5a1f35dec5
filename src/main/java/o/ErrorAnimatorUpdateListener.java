package o;

import android.animation.ValueAnimator;

/**
 * The update listener of {@link FloatingHintEditText}'s label animator (started when text appears, reversed when it
 * is cleared): the floating hint follows the animated value.
 */
final class ErrorAnimatorUpdateListener implements ValueAnimator.AnimatorUpdateListener {
    private final FloatingHintEditText editText;

    ErrorAnimatorUpdateListener(FloatingHintEditText editText) {
        this.editText = editText;
    }

    @Override
    public void onAnimationUpdate(ValueAnimator animation) {
        editText.hintProgress = (float) animation.getAnimatedValue();
        editText.invalidate();
    }
}

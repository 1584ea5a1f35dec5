package o;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.view.View;
import android.view.ViewAnimationUtils;

/**
 * Shows and hides a view with a circular reveal from its centre; {@link RevealAnimator} drives it.
 * A hidden view ends invisible, which is what {@link RevealAnimator#show()} looks for.
 */
public class RevealManager {
    final View view;
    Animator showAnimation;
    Animator hideAnimation;

    public RevealManager(View view) {
        this.view = view;
        prepare();
    }

    /** Builds both reveals for the view's current size: a circular reveal's radius depends on it. */
    void prepare() {
        int centerX = view.getWidth() / 2;
        int centerY = view.getHeight() / 2;
        float radius = (float) Math.hypot(centerX, centerY);
        showAnimation = ViewAnimationUtils.createCircularReveal(view, centerX, centerY, 0f, radius);
        hideAnimation = ViewAnimationUtils.createCircularReveal(view, centerX, centerY, radius, 0f);
        hideAnimation.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                view.setVisibility(View.INVISIBLE);
            }
        });
    }
}

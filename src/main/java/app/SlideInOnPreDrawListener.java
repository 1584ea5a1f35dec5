/*
 * Plays a one-time slide-up entrance for a holder's label just before it is first drawn, once its
 * height is measured.
 */
package app;

import android.view.ViewTreeObserver;
import android.view.animation.DecelerateInterpolator;
import android.widget.TextView;
import androidx.core.view.ViewCompat;

public final class SlideInOnPreDrawListener implements ViewTreeObserver.OnPreDrawListener {

private LabelHolder holder;

// Moves the label down by its own height and slides it back into place.
@Override
public final boolean onPreDraw() {
    LabelHolder labelHolder = this.holder;
    TextView textView = labelHolder.label;
    // Removing the listener first makes this run once; left registered, each frame would reset the
    // offset and restart the animation.
    textView.getViewTreeObserver().removeOnPreDrawListener(this);
    // Starting one measured height lower, the label rises into place.
    textView.setTranslationY(labelHolder.label.getMeasuredHeight());
    ViewCompat.animate(labelHolder.label).translationY(0.0f).setDuration(250L).setInterpolator(new DecelerateInterpolator());
    // Returning true lets the current frame draw.
    return true;
}

public SlideInOnPreDrawListener(LabelHolder labelHolder) {
    this.holder = labelHolder;
}
}

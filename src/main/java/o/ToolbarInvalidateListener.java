/*
 * Invalidates the toolbar coordinator layout on each frame of the ValueAnimator it is registered
 * on, so the layout redraws throughout the animation.
 */
package o;

import android.animation.ValueAnimator;

import com.pspdfkit.ui.toolbar.ToolbarCoordinatorLayout;

public final class ToolbarInvalidateListener implements ValueAnimator.AnimatorUpdateListener {
    private ToolbarCoordinatorLayout layout;

    public final void onAnimationUpdate(ValueAnimator valueAnimator) {
        this.layout.invalidate();
    }

    public ToolbarInvalidateListener(ToolbarCoordinatorLayout toolbarCoordinatorLayout) {
        this.layout = toolbarCoordinatorLayout;
    }
}

package o;

import android.view.View;

import com.pspdfkit.internal.qb;

/**
 * Releases the view's overlay, if any, and hides the view; built for a TextFillTeardown, it hides
 * the owner's target view.
 */
public final class HideViewRunnable implements Runnable {
    private OverlayView view;
    private TextFillTeardown owner;

    public HideViewRunnable(OverlayView view) {
        this.view = view;
    }

    public HideViewRunnable(TextFillTeardown owner) {
        this.owner = owner;
    }

    @Override
    public final void run() {
        if (this.owner != null) {
            // targetView is read when this runs, not when it is posted.
            this.owner.targetView.setVisibility(View.GONE);
            return;
        }
        OverlayView view = this.view;
        // The overlay is released before the view is hidden. It is then nulled so a second run
        // does not release it again.
        if (view.overlay != null) {
            qb.b(view.getContext(), view.overlay);
            view.overlay = null;
        }
        view.setVisibility(View.INVISIBLE);
    }
}

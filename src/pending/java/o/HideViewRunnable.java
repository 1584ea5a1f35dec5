package o;

import android.view.View;

import com.pspdfkit.internal.qb;

/**
 * Releases the view's overlay, if any, and hides the view.
 */
public final class HideViewRunnable implements Runnable {
    private OverlayView view;

    public HideViewRunnable(OverlayView view) {
        this.view = view;
    }

    @Override
    public final void run() {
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

package o;

import android.view.View;

public final class HideViewRunnable implements Runnable {
    private TextFillTeardown owner;

    public HideViewRunnable(TextFillTeardown owner) {
        this.owner = owner;
    }

    @Override
    public final void run() {
        // targetView is read when this runs, not when it is posted.
        this.owner.targetView.setVisibility(View.GONE);
    }
}

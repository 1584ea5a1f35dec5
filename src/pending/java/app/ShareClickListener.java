package app;

import android.view.View;

public final class ShareClickListener implements View.OnClickListener {

    private ShareControls owner;

    public ShareClickListener(ShareControls owner) {
        this.owner = owner;
    }

    @Override
    public void onClick(View v) {
        // The listener is read at click time and must be non-null then.
        owner.listener.onShareClicked();
    }
}

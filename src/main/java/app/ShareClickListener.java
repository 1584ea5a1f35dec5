/*
 * Forwards clicks on a view to the share callback of a DocumentToolbar's listener.
 */
package app;

import android.view.View;

import o.DocumentToolbar;

public final class ShareClickListener implements View.OnClickListener {

    private DocumentToolbar owner;

    public ShareClickListener(DocumentToolbar owner) {
        this.owner = owner;
    }

    @Override
    public void onClick(View v) {
        // The listener is read at click time, not at construction.
        owner.listener.onShareClicked();
    }
}

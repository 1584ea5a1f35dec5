/*
 * Click handler that tells the owning RedactionView's listener that redactions were applied, doing
 * nothing while no listener is set.
 */
package o;

import android.view.View;

public final class RedactionClickListener implements View.OnClickListener {
    private RedactionView owner;

    @Override
    public final void onClick(View view) {
        // Read at click time, so a listener set after construction is used.
        RedactionView.RedactionListener listener = this.owner.redactionListener;
        if (listener != null) {
            listener.onRedactionsApplied();
        }
    }

    public RedactionClickListener(RedactionView owner) {
        this.owner = owner;
    }
}

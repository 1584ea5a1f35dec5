/*
 * Turns any click on the attached view into an onQnAClicked call on the toolbar's listener.
 */
package o;

import android.view.View;

public final class QnAClickListener implements View.OnClickListener {
    private DocumentToolbar event;

    public QnAClickListener(DocumentToolbar entry) {
        this.event = entry;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        this.event.listener.onQnAClicked();
    }
}

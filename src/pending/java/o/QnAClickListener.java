package o;

import android.view.View;

public final class QnAClickListener implements View.OnClickListener {
    private QnAEntry event;

    public QnAClickListener(QnAEntry entry) {
        this.event = entry;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        this.event.listener.onQnAClicked();
    }
}

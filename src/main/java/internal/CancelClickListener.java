package internal;

import android.view.View;

/**
 * The loading dialog's cancel button: asks the running download to stop and closes the dialog.
 */
public final class CancelClickListener implements View.OnClickListener {
    private final LoadingViewController view;

    public CancelClickListener(LoadingViewController view) {
        this.view = view;
    }

    @Override
    public void onClick(View v) {
        view.fragment.requestDownloadingCancellation();
        view.fragment.removeSelf();
    }
}

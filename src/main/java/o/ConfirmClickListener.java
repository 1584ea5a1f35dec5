/*
 * Dialog click listener that, whichever button is pressed, passes its stored owner and message to
 * WindowCallbackWrapper.onDialogConfirmed.
 */
package o;

import android.content.DialogInterface;

public final class ConfirmClickListener implements DialogInterface.OnClickListener {
    private WindowCallbackWrapper owner;
    private String message;

    public ConfirmClickListener(WindowCallbackWrapper owner, String message) {
        this.owner = owner;
        this.message = message;
    }

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        // The dialog and which arguments are ignored.
        WindowCallbackWrapper.onDialogConfirmed(owner, message);
    }
}

/*
 * Dialog click listener that sends every click to the static handleDialogClick with the wrapper
 * given at construction. It does this whichever button or item was pressed, ignoring the dialog
 * and the index.
 */
package o;

import android.content.DialogInterface;

public final class WrapperClickListener implements DialogInterface.OnClickListener {

    private WindowCallbackWrapper wrapper;

    @Override // android.content.DialogInterface.OnClickListener
    public final void onClick(DialogInterface dialogInterface, int i) {
        WindowCallbackWrapper.handleDialogClick(this.wrapper);
    }

    public WrapperClickListener(WindowCallbackWrapper windowCallbackWrapper) {
        this.wrapper = windowCallbackWrapper;
    }
}

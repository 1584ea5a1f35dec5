/*
 * A dialog button listener that passes the dialog to DialogActions.onDialogClick on each click and
 * ignores which button was pressed.
 */
package o;

import android.content.DialogInterface;

public final class DismissClickListener implements DialogInterface.OnClickListener {
    @Override
    public final void onClick(DialogInterface dialog, int which) {
        DialogActions.onDialogClick(dialog);
    }
}

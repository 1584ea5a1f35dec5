/*
 * Click handler that logs the user out of the held PrireRoActivity through SessionHelper.logout.
 */
package o;

import android.content.DialogInterface;

import com.prirero.android.PrireRoActivity;

public final class SessionDialogListener implements DialogInterface.OnClickListener {
    private PrireRoActivity activity;

    public SessionDialogListener(PrireRoActivity prireRoActivity) {
        this.activity = prireRoActivity;
    }

    @Override
    public final void onClick(DialogInterface dialogInterface, int which) {
        // The which argument is ignored, so any dialog button triggers logout.
        SessionHelper.logout(activity);
    }
}

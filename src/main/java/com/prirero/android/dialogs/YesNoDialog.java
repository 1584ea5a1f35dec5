/*
 * Confirmation dialog built on SimpleDialog. showSelf stores the yes and no click listeners, then
 * delegates to SimpleDialog.showSelf with the title and message. onBuilderConstructed adds OK as
 * the positive button and Cancel as the neutral button, wired to those listeners and labeled
 * through the inherited trHelper.
 */
package com.prirero.android.dialogs;

import android.content.DialogInterface;

import androidx.fragment.app.FragmentManager;

import common.DialogBuilder;

public class YesNoDialog extends SimpleDialog {
    /**
     * No-op defaults, so both buttons always have a listener even when showSelf gets null.
     */
    private DialogInterface.OnClickListener onYesListener = (dialog, which) -> {
    };

    private DialogInterface.OnClickListener onNoListener = (dialog, which) -> {
    };

    @Override
    protected void onBuilderConstructed(DialogBuilder builder) {
        builder.setPositiveButton(trHelper.translate("general.ok"), onYesListener);
        builder.setNeutralButton(trHelper.translate("general.cancel"), onNoListener);
    }

    /**
     * Passes null for the no listener, which keeps the no-op default.
     */
    public void showSelf(FragmentManager fragmentManager, String title, String message, DialogInterface.OnClickListener onYesListener) {
        showSelf(fragmentManager, title, message, onYesListener, null);
    }

    public void showSelf(FragmentManager fragmentManager, String title, String message, DialogInterface.OnClickListener onYesListener, DialogInterface.OnClickListener onNoListener) {
        // The listeners are stored before super.showSelf so they are in place when the builder
        // hook reads these fields; a null argument leaves the earlier value.
        if (onYesListener != null) {
            this.onYesListener = onYesListener;
        }
        if (onNoListener != null) {
            this.onNoListener = onNoListener;
        }
        super.showSelf(fragmentManager, title, message);
    }

    @Override
    public String getDialogPrefixName() {
        return "yes_no_dialog";
    }
}

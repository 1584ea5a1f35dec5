/*
 * A settings-screen preference that opens EditLockCodeDialog and acts as the view for a
 * LockSetupPresenter. The dialog gets the presenter through getPreference() and passes it the
 * entered codes. Presenter callbacks come back here and are forwarded to the dialog: field errors
 * and clearing go to the dialog's views, a saved code dismisses it, and messages appear as toasts.
 */
package com.prirero.android.lock.event.edit;

import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.util.AttributeSet;
import android.widget.Toast;

import androidx.preference.DialogPreference;

import com.reckitt.eventapp.R;
import com.prirero.android.lock.data.LockFieldType;

import o.LockSetupContract;
import o.LockSetupPresenter;
import o.LockStore;

public class EditLockCodePreference extends DialogPreference implements LockSetupContract.View {

    /**
     * One presenter per preference instance, created with this preference as its view.
     */
    LockSetupContract.Presenter presenter = new LockSetupPresenter(LockStore.Companion, this);
    public EditLockCodeDialog lockCodeDialog;
    private boolean showDigitKeyboard;
    private boolean showAppLockAlert;

    public EditLockCodePreference(Context context, AttributeSet attrs) {
        super(context, attrs);
        setDialogLayoutResource(R.layout.event_lock_edit);
        setPositiveButtonText(getContext().getString(android.R.string.ok));
        setNegativeButtonText(getContext().getString(android.R.string.cancel));
        setDialogIcon(null);
        // The dialog is built once per preference and reused each time it opens.
        lockCodeDialog = new EditLockCodeDialog();
        Bundle arguments = new Bundle();
        arguments.putString(EditLockCodeDialog.KEY_ARG, getKey());
        // The Bundle holds the two flags as they are at this point in construction. Later changes
        // from onPinLock or showLockScreen update only the fields.
        arguments.putBoolean(EditLockCodeDialog.SHOW_DIGIT_KEYBOARD_ARG, showDigitKeyboard);
        arguments.putBoolean(EditLockCodeDialog.SHOW_APP_LOCK_ALERT_ARG, showAppLockAlert);
        lockCodeDialog.setArguments(arguments);
    }

    @Override
    public final void onCodeSaved() {
        // Closes the dialog once the presenter reports the code as saved.
        lockCodeDialog.dismiss();
    }

    @Override
    public final void onPinLock() {
        showDigitKeyboard = true;
    }

    @Override
    public final void showLockScreen() {
        showAppLockAlert = true;
    }

    @Override
    public final void showFieldError(LockFieldType fieldType, String error) {
        lockCodeDialog.showError(fieldType, error);
    }

    @Override
    public final void clearErrors() {
        lockCodeDialog.clearErrors();
    }

    @Override
    public final void showMessage(final String message) {
        // The toast is posted to the main looper, so the presenter may call this from any thread.
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                Toast toast = Toast.makeText(getContext(), message, Toast.LENGTH_SHORT);
                toast.show();
            }
        });
    }
}

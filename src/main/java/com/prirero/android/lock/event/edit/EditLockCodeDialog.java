/*
 * A preference dialog for changing the lock code with old, new and confirm fields. Binding reads
 * two flags from the fragment arguments, applies translated hints, sets the field input types, and
 * can replace the form with an app-lock message. When the dialog closes through the OK button, the
 * three entries go to the owning EditLockCodePreference's presenter. The presenter then reports
 * back through showError and clearErrors, and showError re-shows the dialog captured at dismissal.
 */
package com.prirero.android.lock.event.edit;

import android.content.DialogInterface;
import android.text.InputType;
import android.text.method.PasswordTransformationMethod;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.preference.DialogPreference;
import androidx.preference.Preference;
import androidx.preference.PreferenceDialogFragmentCompat;

import com.google.android.material.textfield.TextInputLayout;
import com.reckitt.eventapp.R;
import com.prirero.android.lock.data.LockFieldType;

import androidx.appcompat.app.AlertDialog;

import ui.PasswordField;
import internal.TrHelper;

public class EditLockCodeDialog extends PreferenceDialogFragmentCompat implements DialogPreference.TargetFragment {

    /**
     * Argument keys the owning preference uses to fill the Bundle, which is read back in
     * onBindDialogView.
     */
    public static final String KEY_ARG = "key";
    public static final String SHOW_DIGIT_KEYBOARD_ARG = "showDigitKeyboard";
    public static final String SHOW_APP_LOCK_ALERT_ARG = "showAppLockAlert";
    /**
     * The first four are keys passed to TrHelper.translate; the app-lock message below is shown as
     * a literal without translation.
     */
    private static final String PASSWORD_CONFIRM_HINT_TEXT = "event_lock.label.confirm_new_password";
    private static final String PASSWORD_NEW_HINT_TEXT = "event_lock.label.new_password";
    private static final String PASSWORD_OLD_HINT_TEXT = "event_lock.label.old_password";
    private static final String SUBTITLE_TEXT = "event_lock.label.subtitle";
    private static final String APP_LOCK_ENABLED_ERROR_MSG = "App lock is set, event lock is disabled";
    private TextInputLayout oldPasswordTextInputLayout;
    private TextInputLayout newPasswordTextInputLayout;
    private TextInputLayout newPasswordConfirmTextInputLayout;
    private PasswordField oldPasswordTextInputEditText;
    private PasswordField newPasswordTextInputEditText;
    private PasswordField newPasswordConfirmTextInputEditText;
    private TextView editLockSubtitleTextView;
    /**
     * Set on each dismissal and null before the first one. Until then, showError only marks the
     * field and cannot re-show the dialog.
     */
    private AlertDialog alertDialog;
    private boolean showDigitKeyboard;
    private boolean showAppLockAlert;
    /**
     * The last button passed to onClick. It is reset to 0 after every dismissal, so a later close
     * without a button press is never taken as OK.
     */
    private int whichButtonClicked;

    /**
     * Left empty because the entries are read and validated in onDismiss instead.
     */
    @Override
    public void onDialogClosed(boolean positiveResult) {
    }

    @Override
    public void onBindDialogView(@NonNull View view) {
        super.onBindDialogView(view);
        // getArguments must already be set, as the owning preference does in its constructor;
        // otherwise this line throws.
        showDigitKeyboard = getArguments().getBoolean(SHOW_DIGIT_KEYBOARD_ARG);
        showAppLockAlert = getArguments().getBoolean(SHOW_APP_LOCK_ALERT_ARG);
        oldPasswordTextInputLayout = view.findViewById(R.id.oldPasswordTextInputLayout);
        newPasswordTextInputLayout = view.findViewById(R.id.newPasswordTextInputLayout);
        newPasswordConfirmTextInputLayout = view.findViewById(R.id.newPasswordConfirmTextInputLayout);
        oldPasswordTextInputEditText = view.findViewById(R.id.oldPasswordTextInputEditText);
        newPasswordTextInputEditText = view.findViewById(R.id.newPasswordTextInputEditText);
        newPasswordConfirmTextInputEditText = view.findViewById(R.id.newPasswordConfirmTextInputEditText);
        editLockSubtitleTextView = view.findViewById(R.id.event_lock_subtitle);
        // Translations run first, so in app-lock mode showAppLockAlert's message replaces the
        // translated subtitle.
        setI18NTranslations();
        useDigitKeyboard();
        showAppLockAlert();
    }

    /**
     * In digit mode, only the new and confirm fields switch to number input; the old code field
     * stays text password input. The text is masked in both modes.
     */
    private void useDigitKeyboard() {
        if (showDigitKeyboard) {
            oldPasswordTextInputEditText.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_PASSWORD);
            oldPasswordTextInputEditText.setTransformationMethod(PasswordTransformationMethod.getInstance());

            newPasswordTextInputEditText.setInputType(InputType.TYPE_CLASS_NUMBER);
            newPasswordTextInputEditText.setTransformationMethod(PasswordTransformationMethod.getInstance());

            newPasswordConfirmTextInputEditText.setInputType(InputType.TYPE_CLASS_NUMBER);
            newPasswordConfirmTextInputEditText.setTransformationMethod(PasswordTransformationMethod.getInstance());
        } else {
            oldPasswordTextInputEditText.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_PASSWORD);
            oldPasswordTextInputEditText.setTransformationMethod(PasswordTransformationMethod.getInstance());

            newPasswordTextInputEditText.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_PASSWORD);
            newPasswordTextInputEditText.setTransformationMethod(PasswordTransformationMethod.getInstance());

            newPasswordConfirmTextInputEditText.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_PASSWORD);
            newPasswordConfirmTextInputEditText.setTransformationMethod(PasswordTransformationMethod.getInstance());
        }
    }

    /**
     * Hides all three input layouts and leaves only the subtitle, which shows the app-lock
     * message. onDismiss then skips validation for this mode.
     */
    private void showAppLockAlert() {
        if (showAppLockAlert) {
            oldPasswordTextInputLayout.setVisibility(View.GONE);
            newPasswordTextInputLayout.setVisibility(View.GONE);
            newPasswordConfirmTextInputLayout.setVisibility(View.GONE);
            editLockSubtitleTextView.setText(APP_LOCK_ENABLED_ERROR_MSG);
        }
    }

    private void setI18NTranslations() {
        TrHelper translationProxy = TrHelper.getInstance();
        oldPasswordTextInputLayout.setHint(translationProxy.translate(PASSWORD_OLD_HINT_TEXT));
        newPasswordTextInputLayout.setHint(translationProxy.translate(PASSWORD_NEW_HINT_TEXT));
        newPasswordConfirmTextInputLayout.setHint(translationProxy.translate(PASSWORD_CONFIRM_HINT_TEXT));
        editLockSubtitleTextView.setText(translationProxy.translate(SUBTITLE_TEXT));
    }

    @Override
    public void onClick(DialogInterface dialogInterface, int which) {
        super.onClick(dialogInterface, which);
        // Records the button for onDismiss, which runs after the click.
        whichButtonClicked = which;
    }

    @Override
    public void onDismiss(DialogInterface dialog) {
        // The cast assumes the appcompat AlertDialog. The dialog is kept so showError can show it
        // again after a failed validation.
        alertDialog = (AlertDialog) dialog;
        // Validation runs only when the form is visible and the positive button closed the dialog.
        // Back, cancel or tapping outside skip it.
        if (!showAppLockAlert && whichButtonClicked == DialogInterface.BUTTON_POSITIVE) {
            String oldPassword = oldPasswordTextInputEditText.getText().toString();
            String newPassword = newPasswordTextInputEditText.getText().toString();
            String confirmNewPassword = newPasswordConfirmTextInputEditText.getText().toString();
            ((EditLockCodePreference) getPreference()).presenter.validatePasswords(oldPassword, newPassword, confirmNewPassword);
        }
        whichButtonClicked = 0;
        super.onDismiss(dialog);
    }

    /**
     * Returns this dialog's own preference for any key.
     */
    @Override
    public Preference findPreference(CharSequence key) {
        return getPreference();
    }

    public void showError(LockFieldType fieldType, String error) {
        // Each field's error display is enabled before its text is set. Any other field type
        // changes nothing, but the dialog is still re-shown.
        switch (fieldType) {
            case OLD_PASSWORD:
                oldPasswordTextInputLayout.setErrorEnabled(true);
                oldPasswordTextInputLayout.setError(error);
                break;
            case PASSWORD:
                newPasswordTextInputLayout.setErrorEnabled(true);
                newPasswordTextInputLayout.setError(error);
                break;
            case CONFIRM_PASSWORD:
                newPasswordConfirmTextInputLayout.setErrorEnabled(true);
                newPasswordConfirmTextInputLayout.setError(error);
                break;
            default:
                //no-op
        }
        // Re-showing the dismissed dialog lets the user see the error and try again.
        if (alertDialog != null) {
            alertDialog.show();
        }
    }

    /**
     * Turns off all three error displays and empties their text.
     */
    public void clearErrors() {
        oldPasswordTextInputLayout.setErrorEnabled(false);
        oldPasswordTextInputLayout.setError("");
        newPasswordTextInputLayout.setErrorEnabled(false);
        newPasswordTextInputLayout.setError("");
        newPasswordConfirmTextInputLayout.setErrorEnabled(false);
        newPasswordConfirmTextInputLayout.setError("");
    }
}

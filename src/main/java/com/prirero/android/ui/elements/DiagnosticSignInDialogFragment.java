/*
 * Shows a non-cancelable dialog asking for a diagnostic password, and when the text entered on OK
 * exactly matches a list entry, calls the listener with the fragment's context. Create it through
 * newInstance so the listener is set. The listener is held only in a field, not in the fragment
 * arguments, so an instance recreated by the system through the empty constructor has none, and a
 * match then does nothing.
 */
package com.prirero.android.ui.elements;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.widget.EditText;

import androidx.fragment.app.DialogFragment;

import com.reckitt.eventapp.R;

import java.util.Arrays;
import java.util.List;

import internal.ServiceLocator;
import common.DialogBuilder;
import internal.TrHelper;

public class DiagnosticSignInDialogFragment extends DialogFragment {

    private String mEnteredPassword;
    private PasswordMatchedListener mListener;

    private List<String> passwords = Arrays.asList("<DIAGNOSTIC_PASSWORD_1>", "<DIAGNOSTIC_PASSWORD_2>", "<DIAGNOSTIC_PASSWORD_3>");

    public interface PasswordMatchedListener {
        void onPasswordMatched(Context context);
    }

    /**
     * The framework needs a public no-argument constructor to re-create the fragment.
     */
    public DiagnosticSignInDialogFragment() {
        //needed
    }

    public static DiagnosticSignInDialogFragment newInstance(PasswordMatchedListener listener) {
        DiagnosticSignInDialogFragment instance = new DiagnosticSignInDialogFragment();
        instance.setMatchedPasswordListener(listener);
        return instance;
    }

    private void setMatchedPasswordListener(PasswordMatchedListener listener) {
        mListener = listener;
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        DialogBuilder builder = new DialogBuilder(getActivity());

        LayoutInflater inflater = getActivity().getLayoutInflater();

        TrHelper localization = ServiceLocator.getTrHelper();
        // With this set, the back button and touches outside the dialog don't dismiss it.
        setCancelable(false);

        // Inflated with a null parent because the dialog builder places the view; the layout's
        // root must be an EditText for this cast.
        EditText input = (EditText) inflater.inflate(R.layout.dialog_edittext, null);

        builder.setView(input)
                .setTitle(localization.translate("diagnostic.validation.alert.title"))
                .setMessage(localization.translate("diagnostic.validation.alert.text"))
                .setPositiveButton(android.R.string.ok, new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int id) {
                        // List.contains compares exactly and case-sensitively with no trimming, so
                        // "abc " does not match "abc"; a mismatch just closes the dialog.
                        mEnteredPassword = input.getText().toString();
                        if (passwords.contains(mEnteredPassword) && mListener != null) {
                            mListener.onPasswordMatched(getContext());
                        }
                    }
                })
                .setNegativeButton(android.R.string.cancel, new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int id) {
                        // nothing at all
                    }
                });

        return builder.create();
    }
}

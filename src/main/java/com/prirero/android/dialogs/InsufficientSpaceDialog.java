/*
 * Shows a non-cancelable alert saying storage is insufficient. The title and message are resolved
 * from translation keys, and the icon is the alert drawable.
 */
package com.prirero.android.dialogs;

import android.app.Dialog;
import android.os.Bundle;

import androidx.fragment.app.DialogFragment;

import com.reckitt.eventapp.R;

import common.DialogBuilder;
import internal.ServiceLocator;
import internal.TrHelper;

public class InsufficientSpaceDialog extends DialogFragment {

	@Override
	public Dialog onCreateDialog(Bundle savedInstanceState) {
		// Back press and outside touches won't dismiss it, and this builder chain adds no buttons.
		setCancelable(false);
		TrHelper trHelper = ServiceLocator.getTrHelper();

		return new DialogBuilder(getActivity())
				.setTitle(trHelper.translate("general.insufficient_storage"))
				.setMessage(trHelper.translate("general.insufficient_storage_text"))
				.setIcon(R.drawable.alert)
				.create();
	}
}

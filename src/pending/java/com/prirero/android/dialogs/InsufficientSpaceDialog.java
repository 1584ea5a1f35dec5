package com.prirero.android.dialogs;

import android.app.Dialog;
import android.os.Bundle;

import androidx.fragment.app.DialogFragment;

import com.reckitt.eventapp.R;

import common.DialogBuilder;
import common.LocalizedStrings;
import common.StringProvider;

public class InsufficientSpaceDialog extends DialogFragment {

	@Override
	public Dialog onCreateDialog(Bundle savedInstanceState) {
		// Not cancelable and no buttons are set, so the back key and outside taps leave it open.
		setCancelable(false);
		LocalizedStrings trHelper = StringProvider.getInstance();

		return new DialogBuilder(getActivity())
				.setTitle(trHelper.getString("general.insufficient_storage"))
				.setMessage(trHelper.getString("general.insufficient_storage_text"))
				.setIcon(R.drawable.alert)
				.create();
	}
}

/*
 * Alerts that the internet connection is missing and offers buttons that open system settings. The
 * positive button opens Wi-Fi settings and the negative button opens mobile network settings; each
 * is added only if some activity can handle its intent. Cancel is the neutral button. Cancelling
 * the dialog notifies an optional NoInternetListener.
 */
package com.prirero.android.dialogs;

import android.app.Dialog;
import android.content.ComponentName;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.provider.Settings;

import androidx.fragment.app.DialogFragment;

import com.reckitt.eventapp.R;

import common.DialogBuilder;
import internal.ServiceLocator;
import internal.TrHelper;

public class NoInternetDialog extends DialogFragment {

	private NoInternetListener noInternetDialogListener;

	public void setNoInternetDialogListener(NoInternetListener listener) {
		noInternetDialogListener = listener;
	}

	@Override
	public Dialog onCreateDialog(Bundle savedInstanceState) {
		TrHelper trHelper = ServiceLocator.getTrHelper();

		DialogBuilder builder = new DialogBuilder(getActivity())
				.setTitle(trHelper.translate("instantiation.internet_connection_missed"))
				.setMessage(trHelper.translate("instantiation.turn_on_internet_connection"))
				.setNeutralButton(trHelper.translate("general.cancel"), new NoInternetCancelListener())
				.setIcon(R.drawable.alert);

		Intent wifiSettingsIntent = new Intent(Settings.ACTION_WIFI_SETTINGS);
		// resolveActivity returns null when nothing installed handles the intent; the button is
		// then left out, so tapping it cannot raise ActivityNotFoundException.
		if (wifiSettingsIntent.resolveActivity(getActivity().getPackageManager()) != null) {
			// Both settings buttons use the same request code, so a result handler cannot tell
			// which one was opened.
			builder.setPositiveButton(trHelper.translate("instantiation.turn_on_wifi"), (dialog, which) -> NoInternetDialog.this.startActivityForResult(wifiSettingsIntent, 27083));
		}

		Intent mobileNetworksSettingsIntent = new Intent(Settings.ACTION_DATA_ROAMING_SETTINGS);
		// If the roaming settings action resolves nowhere, the intent is pointed explicitly at the
		// com.android.phone Settings component as a fallback.
		if (mobileNetworksSettingsIntent.resolveActivity(getActivity().getPackageManager()) == null) {
			mobileNetworksSettingsIntent.setComponent(new ComponentName("com.android.phone", "com.android.phone.Settings"));
		}
		// This second check covers the fallback as well: when neither the action nor the component
		// exists, the negative button is omitted.
		if (mobileNetworksSettingsIntent.resolveActivity(getActivity().getPackageManager()) != null) {
			builder.setNegativeButton(trHelper.translate("instantiation.turn_on_networking_internet"), (dialog, which) -> NoInternetDialog.this.startActivityForResult(mobileNetworksSettingsIntent, 27083));
		}

		return builder.create();
	}

	@Override
	public void onCancel(DialogInterface dialog) {
		super.onCancel(dialog);
		// The listener is optional and is called only after super's cancel handling has run.
		if (noInternetDialogListener != null) {
			noInternetDialogListener.onCancelled();
		}
	}

	@Override
	public void onDestroyView() {
		// Same retained-fragment handling as in NewAnnotationDialog.
		if (getDialog() != null && getRetainInstance())
			getDialog().setDismissMessage(null);
		super.onDestroyView();
	}

	public interface NoInternetListener {
		void onCancelled();
	}
}

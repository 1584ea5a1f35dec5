/*
 * Shows a non-cancelable "DS Override" dialog with an editable address field, prefilled with the
 * URL given to newInstance. The URL travels in the fragment arguments under
 * LAST_USED_CUSTOM_DS_URL, so it survives fragment re-creation, while the listener is kept only in
 * a field.
 */
package com.prirero.android.ui.elements;

import android.app.Dialog;
import android.content.DialogInterface;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.widget.EditText;

import androidx.fragment.app.DialogFragment;

import com.reckitt.eventapp.R;

import common.DialogBuilder;

public class DsOverrideDialog extends DialogFragment
{
	public interface OverrideListener
	{

	}

	/**
	 * Bundle key under which newInstance stores the URL and onCreateDialog reads it back.
	 */
	private static final String LAST_USED_CUSTOM_DS_URL = "last_used_custom_ds_url";
	private EditText mAddress;

	private OverrideListener mListener;

	public DsOverrideDialog() {
		// needed
	}

	public static DsOverrideDialog newInstance(String defaultDsUrl, OverrideListener listener)
	{
		DsOverrideDialog d = new DsOverrideDialog();
		d.setDsOverrideDialog(listener);
		Bundle args = new Bundle();
		args.putString(LAST_USED_CUSTOM_DS_URL, defaultDsUrl);
		d.setArguments(args);
		return d;
	}

	private void setDsOverrideDialog(OverrideListener listener)
	{
		mListener = listener;
	}

	@Override
	public Dialog onCreateDialog(Bundle savedInstanceState)
	{
		DialogBuilder builder = new DialogBuilder(getActivity());

		Bundle args = getArguments();
		// getArguments is set only by newInstance; an instance made with the bare constructor has
		// null arguments here.
		String lastUsedCustomDSUrl = args.getString(LAST_USED_CUSTOM_DS_URL);

		LayoutInflater inflater = getActivity().getLayoutInflater();

		setCancelable(false);

		// Layout root must be an EditText for this cast; null parent because the builder attaches
		// it.
		mAddress = (EditText) inflater.inflate(R.layout.dialog_editdefaultdsaddress, null);
		// A null URL leaves the field empty.
		mAddress.setText(lastUsedCustomDSUrl);

		builder.setView(mAddress)
				.setTitle("DS Override")
				.setPositiveButton(android.R.string.ok, new DialogInterface.OnClickListener() {
					public void onClick(DialogInterface dialog, int id) {
						OverrideListener listener = mListener;
						mAddress.getText();
					}
				})
				.setNegativeButton(android.R.string.cancel, new DialogInterface.OnClickListener() {
					public void onClick(DialogInterface dialog, int id) {
						OverrideListener listener = mListener;
					}
				});

		return builder.create();
	}
}

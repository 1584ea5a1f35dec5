/*
 * Click listener for the no-internet dialog's cancel button; the click itself takes no action.
 */
package com.prirero.android.dialogs;

import android.content.DialogInterface;

public class NoInternetCancelListener implements DialogInterface.OnClickListener {

	@Override
	public void onClick(DialogInterface dialogInterface, int i) {
		// do nothing.
	}
}

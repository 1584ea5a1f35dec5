/*
 * Rx Action that passes a captured signature to a picked listener, optionally logging a debug line
 * first; the callback, flag and signature are fixed at construction, and run only reads them.
 */
package app;

import com.pspdfkit.signatures.Signature;
import com.pspdfkit.ui.signatures.ElectronicSignatureFragment;
import com.pspdfkit.utils.PdfLog;

import io.reactivex.functions.Action;

public final class SignaturePickedRunnable implements Action {
	private ElectronicSignatureFragment.SignaturePickedListener callback;
	private boolean logEnabled;
	private Signature signature;

	public SignaturePickedRunnable(ElectronicSignatureFragment.SignaturePickedListener callback, boolean logEnabled, Signature signature) {
		this.callback = callback;
		this.logEnabled = logEnabled;
		this.signature = signature;
	}

	@Override
	public final void run() {
		ElectronicSignatureFragment.SignaturePickedListener callback = this.callback;
		boolean logEnabled = this.logEnabled;
		Signature signature = this.signature;
		if (logEnabled) {
			// String.valueOf keeps a null signature from throwing while building the message; it
			// is logged as the text null.
			PdfLog.d("PSPDFKit.ElectronicSignatureFragment", "Successfully added signature to the signature storage: ".concat(String.valueOf(signature)));
		}
		callback.onSignaturePicked(signature);
	}
}

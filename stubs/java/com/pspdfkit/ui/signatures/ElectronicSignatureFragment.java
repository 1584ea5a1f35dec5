/*
 * Stand-in: PSPDFKit's electronic signature dialog (the PDF renderer, not served) with the listener
 * that app/SignaturePickedRunnable calls, under the name it gives it. It captures no signature.
 */
package com.pspdfkit.ui.signatures;

import androidx.fragment.app.DialogFragment;

import com.pspdfkit.signatures.Signature;

public class ElectronicSignatureFragment extends DialogFragment {
    /** Told of the signature that was picked. */
    public interface IconCompatParcelizer {
        void onSignaturePicked(Signature signature);
    }
}

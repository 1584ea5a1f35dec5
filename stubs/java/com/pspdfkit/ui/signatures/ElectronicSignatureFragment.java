/*
 * Stand-in: PSPDFKit's electronic signature dialog (the PDF renderer, not served) with its listener, under the name
 * app/SignaturePickedRunnable and o/DataMigrator give it: the listener knows its dialog (this$0, as the copies read
 * it), whose signature storage keeps the signatures saved to it. It captures no signature itself.
 */
package com.pspdfkit.ui.signatures;

import androidx.fragment.app.DialogFragment;

import com.pspdfkit.signatures.Signature;

import java.util.ArrayList;
import java.util.List;

public class ElectronicSignatureFragment extends DialogFragment {
    private final SignatureStorage signatureStorage = new SignatureStorage();

    public SignatureStorage getSignatureStorage() {
        return signatureStorage;
    }

    /** Where picked signatures are saved; addSignature saves one. */
    public static final class SignatureStorage {
        private final List<Signature> signatures = new ArrayList<>();

        public void addSignature(Signature signature) {
            signatures.add(signature);
        }
    }

    /** Told of the signature that was picked. */
    public abstract static class SignaturePickedListener {
        public final ElectronicSignatureFragment this$0;

        protected SignaturePickedListener(ElectronicSignatureFragment fragment) {
            this.this$0 = fragment;
        }

        public abstract void onSignaturePicked(Signature signature);
    }
}

/*
 * Stand-in: the PDF renderer's (PSPDFKit, not served) native signature validator, as o/SignatureValidationTask
 * calls it: the cryptography is not rebuilt, so a check reports that the signature was not checked.
 */
package com.pspdfkit.internal.jni;

import android.content.Context;

public class NativeDocumentSignatureValidator {
    private final Object signature;

    private NativeDocumentSignatureValidator(Object signature) {
        this.signature = signature;
    }

    public static NativeDocumentSignatureValidator create(Object signature) {
        return new NativeDocumentSignatureValidator(signature);
    }

    public NativeSignatureValidationResult verifyDocument(Context context) {
        return new NativeSignatureValidationResult(false);
    }
}

/*
 * Stand-in: the PDF renderer's (PSPDFKit, not served) outcome of checking a digital signature, as
 * o/SignatureValidationTask builds it: the native result and whether the document changed after signing.
 */
package com.pspdfkit.signatures;

import com.pspdfkit.internal.jni.NativeSignatureValidationResult;

public class DigitalSignatureValidationResult {
    public final NativeSignatureValidationResult result;
    public final boolean documentModified;

    public DigitalSignatureValidationResult(NativeSignatureValidationResult result, boolean documentModified) {
        this.result = result;
        this.documentModified = documentModified;
    }
}

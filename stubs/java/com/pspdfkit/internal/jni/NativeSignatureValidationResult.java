/*
 * Stand-in: the PDF renderer's (PSPDFKit, not served) native result of checking a signature: whether the
 * signature was checked (the native validator is not rebuilt, so never).
 */
package com.pspdfkit.internal.jni;

public class NativeSignatureValidationResult {
    public final boolean checked;

    public NativeSignatureValidationResult(boolean checked) {
        this.checked = checked;
    }
}

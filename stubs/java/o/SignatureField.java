/*
 * Stand-in: the PDF renderer's (PSPDFKit, not served) signature form field, under the name o/HostsSanitizer gives
 * it: its native field and its digital signature.
 */
package o;

import com.pspdfkit.internal.jni.NativeFormField;
import com.pspdfkit.signatures.DigitalSignatureInfo;

public class SignatureField {
    public final FormField formField;
    public final DigitalSignatureInfo signatureInfo;

    public SignatureField(NativeFormField nativeFormField, DigitalSignatureInfo signatureInfo) {
        this.formField = new FormField(nativeFormField);
        this.signatureInfo = signatureInfo;
    }

    public static final class FormField {
        private final NativeFormField nativeFormField;

        FormField(NativeFormField nativeFormField) {
            this.nativeFormField = nativeFormField;
        }

        public NativeFormField getNativeFormField() {
            return nativeFormField;
        }
    }
}

/*
 * Collects the inputs for a biometric signature. The Builder holds a required form field and
 * output stream, plus optional biometric data, appearance, metadata, client token and integer. The
 * handler's construction passes ik.b a condition stating that the biometric data and the client
 * token are not both set, along with a message naming the conflict.
 */
package o;

import com.pspdfkit.internal.ik;
import com.pspdfkit.signatures.BiometricSignatureData;
import com.pspdfkit.signatures.SignatureAppearance;
import com.pspdfkit.signatures.SignatureMetadata;

import java.io.OutputStream;

public class BiometricSignatureHandler {

    public static final class Builder {
        public CoreContextSwitchStrategy clientToken;
        public final OutputStream destination;
        public final FormFieldTarget formField;
        public Integer integerValue;
        public BiometricSignatureData biometricSignatureData;
        public SignatureAppearance signatureAppearance;
        public SignatureMetadata signatureMetadata;

        public Builder(FormFieldTarget formField, OutputStream outputStream) {
            // ik.a receives each required argument together with its label before the final fields
            // are assigned, so the label text is what identifies the argument.
            ik.a(formField, "signatureFormField");
            ik.a(outputStream, "destination");
            this.formField = formField;
            this.destination = outputStream;
        }
    }

    public BiometricSignatureHandler(FormFieldTarget formField, OutputStream destination,
                                     BiometricSignatureData biometricSignatureData,
                                     SignatureAppearance signatureAppearance, SignatureMetadata signatureMetadata,
                                     CoreContextSwitchStrategy clientToken, Integer integerValue) {
        this(biometricSignatureData, clientToken);
    }

    private BiometricSignatureHandler(BiometricSignatureData biometricSignatureData,
                                      CoreContextSwitchStrategy coreContextSwitchStrategy) {
        // The condition is false only when both arguments are non-null; for example, a client
        // token with null biometric data gives true, and both null also gives true.
        ik.b(coreContextSwitchStrategy == null || biometricSignatureData == null,
                "signatureContents and biometricSignatureData can't be used together.");
    }
}

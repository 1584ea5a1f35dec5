/*
 * Stand-in: the PDF renderer's (PSPDFKit, not served) text form field, under the name o/Credentials$Companion
 * gives it: its flags and its native field.
 */
package o;

import com.pspdfkit.internal.jni.NativeFormField;
import com.pspdfkit.internal.jni.NativeFormTextFlags;

import java.util.EnumSet;

public class FormFieldHolder {
    public final TextField field;

    public FormFieldHolder(TextField field) {
        this.field = field;
    }

    public static class TextField {
        private final NativeFormField nativeFormField;
        private final EnumSet<NativeFormTextFlags> textFlags;

        public TextField(NativeFormField nativeFormField, EnumSet<NativeFormTextFlags> textFlags) {
            this.nativeFormField = nativeFormField;
            this.textFlags = textFlags;
        }

        public EnumSet<NativeFormTextFlags> getTextFlags() {
            return textFlags;
        }

        public NativeFormField getNativeFormField() {
            return nativeFormField;
        }
    }
}

/*
 * Stand-in: the PDF renderer's (PSPDFKit, not served) form field under the name o/SelectableButton gives it:
 * its internal side, which holds the native control.
 */
package o;

import com.pspdfkit.internal.jni.NativeFormControl;

public class BaseField {
    public final Internal internal;

    public BaseField(NativeFormControl control) {
        this.internal = new Internal(control);
    }

    public static final class Internal {
        private final NativeFormControl control;

        Internal(NativeFormControl control) {
            this.control = control;
        }

        public NativeFormControl getNativeFormControl() {
            return control;
        }
    }
}

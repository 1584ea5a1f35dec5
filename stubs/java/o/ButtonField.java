/*
 * Stand-in: the PDF renderer's (PSPDFKit, not served) button form field (o/SelectableButton's).
 */
package o;

import com.pspdfkit.internal.jni.NativeFormControl;

public class ButtonField extends BaseField {
    public ButtonField(NativeFormControl control) {
        super(control);
    }
}

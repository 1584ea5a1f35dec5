/*
 * Stand-in (PSPDFKit, the PDF renderer, is not served): a combo box form field, as
 * o/EditableComboBoxField names it.
 */
package o;

import com.pspdfkit.internal.jni.NativeFormField;

public class ComboBoxFormField extends BaseFormField {
    public ComboBoxFormField(NativeFormField nativeFormField) {
        super(nativeFormField);
    }
}

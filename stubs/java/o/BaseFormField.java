/*
 * Stand-in (PSPDFKit, the PDF renderer, is not served): a form field over its native field, under
 * the name o/EditableComboBoxField gives it.
 */
package o;

import com.pspdfkit.internal.jni.NativeFormField;

public class BaseFormField {
    public final NativeFormField nativeFormField;

    public BaseFormField(NativeFormField nativeFormField) {
        this.nativeFormField = nativeFormField;
    }
}

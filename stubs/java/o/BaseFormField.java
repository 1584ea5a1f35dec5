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

    /** The options of a choice field (o/SearchResultHandler), from its native field. */
    public java.util.List<FormOptionItem> getOptions() {
        java.util.List<FormOptionItem> options = new java.util.ArrayList<>();
        for (com.pspdfkit.internal.jni.NativeFormOption option : nativeFormField.getOptions()) {
            options.add(new FormOptionItem(option));
        }
        return options;
    }
}

package o;

import com.pspdfkit.internal.jni.NativeFormField;

import java.util.List;

public final class FormFieldList extends FormFieldData {
    FormFieldList(int i, NativeFormField nativeFormField) {
        super(i, nativeFormField);
    }

    @Override
    public final List<? extends FormOption> getOptions() {
        // Unchecked cast; it assumes every option returned by the superclass is a FormOption.
        return (List<? extends FormOption>) super.getOptions();
    }
}

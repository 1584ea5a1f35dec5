package o;

import com.pspdfkit.internal.jni.NativeFormField;

import java.util.List;

/**
 * Form field backed by a native form field whose items are {@link FormFieldItem} entries.
 */
public final class FormFieldList extends BaseFormFieldList
{

    FormFieldList( int documentId, NativeFormField nativeForm )
    {
        super( documentId, nativeForm );
    }

    @Override
    public final List<? extends FormFieldItem> getItems()
    {
        // This cast is unchecked, so a wrong element type fails only when that element is read.
        return ( List<? extends FormFieldItem> ) super.getItems();
    }

    public final List<? extends FormOption> getOptions() {
        // Unchecked cast; it assumes every option returned by the superclass is a FormOption.
        return (List<? extends FormOption>) super.getOptions();
    }
}

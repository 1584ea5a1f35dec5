/*
 * Stand-in (PSPDFKit, the PDF renderer, is not served): a choice form field over its native field,
 * under the name o/FormFieldList extends; it holds the field's index, its elements and its options
 * (none are read from a document here).
 */
package o;

import com.pspdfkit.internal.jni.NativeFormField;

import java.util.ArrayList;
import java.util.List;

public abstract class BaseFormFieldList {
    protected final int documentId;
    protected final NativeFormField nativeFormField;
    private final List<FormFieldItem> items = new ArrayList<>();
    private final List<FormOption> options = new ArrayList<>();

    protected BaseFormFieldList(int documentId, NativeFormField nativeFormField) {
        this.documentId = documentId;
        this.nativeFormField = nativeFormField;
    }

    public List<? extends FormFieldItem> getItems() {
        return items;
    }

    public List<? extends FormOption> getOptions() {
        return options;
    }
}

/*
 * Stand-in (PSPDFKit, the PDF renderer, is not served): a choice form field over its native field,
 * under the name o/ListFormField extends; it holds the field's index and its elements (none are read
 * from a document here).
 */
package o;

import com.pspdfkit.internal.jni.NativeFormField;

import java.util.ArrayList;
import java.util.List;

public abstract class ListFormFieldBase {
    protected final int index;
    protected final NativeFormField nativeFormField;
    private final List<FormListItem> items = new ArrayList<>();

    protected ListFormFieldBase(int index, NativeFormField nativeFormField) {
        this.index = index;
        this.nativeFormField = nativeFormField;
    }

    public List<? extends FormListItem> getItems() {
        return items;
    }
}

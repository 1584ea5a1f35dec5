/*
 * Exposes a list form field backed by a native field, narrowing the inherited item list to form
 * list items through an unchecked cast.
 */
package o;

import com.pspdfkit.internal.jni.NativeFormField;

import java.util.List;

public final class ListFormField extends ListFormFieldBase {
    ListFormField(int index, NativeFormField nativeFormField) {
        super(index, nativeFormField);
    }

    @Override // app.ListFormFieldBase
    public final List<? extends FormListItem> getItems() {
        return (List<? extends FormListItem>) super.getItems();
    }
}

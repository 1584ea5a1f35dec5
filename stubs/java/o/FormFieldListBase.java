/*
 * Stand-in (PSPDFKit, the PDF renderer, is not served): a choice form field over its native field,
 * under the name o/Credentials extends; it holds the field's index and its fields (none are read
 * from a document here).
 */
package o;

import com.pspdfkit.internal.jni.NativeFormField;

import java.util.ArrayList;
import java.util.List;

public abstract class FormFieldListBase {
    protected final int index;
    protected final NativeFormField nativeFormField;
    private final List<getRumApplicationId> fields = new ArrayList<>();

    protected FormFieldListBase(int index, NativeFormField nativeFormField) {
        this.index = index;
        this.nativeFormField = nativeFormField;
    }

    public List<? extends getRumApplicationId> getFields() {
        return fields;
    }
}

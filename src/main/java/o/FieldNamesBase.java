/*
 * Base for chained actions that target a list of form field names, with equality and hashing based
 * on those names and a helper that resolves one name to a form field through the document's form
 * provider.
 */
package o;

import com.pspdfkit.internal.ik;

import java.util.List;
import java.util.Objects;

public abstract class FieldNamesBase extends ChainedAction {
    public final List<String> fieldNames;


    public FieldNamesBase(List<String> list, List<ChainedAction> list2) {
        super(list2);

        ik.a((Object) list, "fieldNames");
        this.fieldNames = list;
    }

    @Override
    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof FieldNamesBase)) {
            return false;
        }
        FieldNamesBase fieldNamesBase = (FieldNamesBase) obj;
        // Only the names are compared, so the chained actions passed to the superclass do not
        // affect equality, and any two subclass instances with equal name lists compare equal.
        return Objects.equals(this.fieldNames, fieldNamesBase.fieldNames);
    }

    @Override
    public int hashCode() {
        return Objects.hash(this.fieldNames);
    }

    @Override
    public String toString() {
        StringBuilder sb = new StringBuilder();
        sb.append("fieldNames=");
        sb.append(this.fieldNames);
        return sb.toString();
    }

    public static FormFieldHandle readFormField(LoadedDocument pdfDocument, String str) {
        return pdfDocument.getFormProvider().findFormField(str);
    }
}

/*
 * Stand-in: PSPDFKit's form action (the PDF renderer, not served) under the name o/FormResetAction
 * extends: an action on the named form fields, with the actions that follow it.
 */
package o;

import java.util.List;
import java.util.Objects;

public abstract class FormFieldAction extends BaseAction {
    private final List<String> fieldNames;

    protected FormFieldAction(List<String> fieldNames, List<BaseAction> subActions) {
        super(subActions);
        this.fieldNames = fieldNames;
    }

    public final List<String> getFieldNames() {
        return fieldNames;
    }

    @Override
    public boolean equals(Object o) {
        return o instanceof FormFieldAction && Objects.equals(fieldNames, ((FormFieldAction) o).fieldNames);
    }

    @Override
    public int hashCode() {
        return Objects.hashCode(fieldNames);
    }

    @Override
    public String toString() {
        return "fieldNames=" + fieldNames;
    }
}

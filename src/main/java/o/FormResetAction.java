/*
 * Describes a reset-form action over named form fields. It adds one flag to the field names and
 * triggering data kept by FormFieldAction, and equality and hashing cover both.
 */
package o;

import com.pspdfkit.annotations.actions.ActionType;

import java.util.List;
import java.util.Objects;

/**
 * Action of type {@link ActionType#RESET_FORM}.
 */
public final class FormResetAction extends FormFieldAction {

    /**
     * Takes part in equality and hashing alongside the inherited state.
     */
    public final boolean excludeFormFields;

    public FormResetAction(List<String> formFieldNames,
                           boolean excludeFormFields,
                           List<BaseAction> triggeringEventData) {
        super(formFieldNames, triggeringEventData);
        this.excludeFormFields = excludeFormFields;
    }

    @Override
    public final boolean equals(Object o) {
        if (this == o) return true;
        // The class is final, so instanceof here admits only FormResetAction instances and
        // equality stays symmetric.
        if (!(o instanceof FormResetAction)) return false;
        // The inherited state must match before the flag is compared.
        if (!super.equals(o)) return false;
        FormResetAction that = (FormResetAction) o;
        return excludeFormFields == that.excludeFormFields;
    }

    @Override
    public final int hashCode() {
        // Combines the inherited hash with the flag, so objects that are equal here also get equal
        // hashes.
        return Objects.hash(super.hashCode(), excludeFormFields);
    }

    @Override
    public final String toString() {
        return com.pspdfkit.internal.v.a("ResetFormAction{")
                .append(super.toString())
                .append(", excludeFormFields=").append(excludeFormFields)
                .append("}")
                .toString();
    }

    @Override
    public final ActionType getType() {
        return ActionType.RESET_FORM;
    }
}

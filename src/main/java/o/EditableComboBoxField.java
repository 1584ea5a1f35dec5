/*
 * Wraps a combo box form field and its widget as a form element, reading the native field's choice
 * flags to decide editability and spell checking and writing custom text through the native form
 * control.
 */
package o;

import com.pspdfkit.forms.FormType;
import com.pspdfkit.internal.jni.NativeFormChoiceFlags;
import com.pspdfkit.internal.jq;

public class EditableComboBoxField extends BaseFormElement {
    EditableComboBoxField(ComboBoxFormField comboBoxFormField, FormWidget formWidget) {
        super(comboBoxFormField, formWidget);
    }

    @Override // app.BaseFormElement
    public final FormType getFormType() {
        return FormType.COMBOBOX;
    }

    public final boolean isEditable() {
        return getFormField().nativeFormField.getChoiceFlags().contains(NativeFormChoiceFlags.EDIT);
    }

    public final boolean isSpellCheckEnabled() {
        // Spell checking is on unless the DO_NOT_SPELL_CHECK flag is set.
        return !getFormField().nativeFormField.getChoiceFlags().contains(NativeFormChoiceFlags.DO_NOT_SPELL_CHECK);
    }

    // Only editable combo boxes take a custom value; returns whether the stored value changed.
    public final boolean applyCustomValue(String value) {
        if (getFormField().nativeFormField.getChoiceFlags().contains(NativeFormChoiceFlags.EDIT)) {
            // If jq.a accepts the new value against the stored custom value, nothing is written
            // and false comes back.
            if (jq.a(value, formField.nativeFormField.getNativeFormControl().getCustomValue())) {
                return false;
            }
            formField.nativeFormField.getNativeFormControl().setCustomValue(value);
            return true;
        }
        return false;
    }

    @Override // app.BaseFormElement
    public final BaseFormField getSpecificFormField() {
        // The cast throws ClassCastException if the field is not a ComboBoxFormField.
        return (ComboBoxFormField) super.getFormField();
    }
}

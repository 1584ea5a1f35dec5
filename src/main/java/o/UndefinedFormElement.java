/*
 * Form element whose type is always UNDEFINED; its constructor only forwards the binding and model
 * to FormElement.
 */
package o;

import com.pspdfkit.forms.FormType;

public final class UndefinedFormElement extends FormElement {
    @Override
    public final FormType getFormType() {
        return FormType.UNDEFINED;
    }

    UndefinedFormElement(FormBinding formBinding, FormModel formModel) {
        super(formBinding, formModel);
    }
}

/*
 * Stand-in: the PDF renderer's (PSPDFKit, not served) form element under the name o/RadioButtonFormElement extends:
 * its field and widget; the subclass gives the form type.
 */
package o;

import com.pspdfkit.forms.FormType;

public abstract class BaseFormElement {
    protected final FormElementContext elementContext;
    protected final FormElementInfo elementInfo;

    protected BaseFormElement(FormElementContext elementContext, FormElementInfo elementInfo) {
        this.elementContext = elementContext;
        this.elementInfo = elementInfo;
    }

    public abstract FormType getFormType();

    /** The form field and widget, as o/EditableComboBoxField gives them. */
    protected BaseFormField formField;
    protected FormWidget formWidget;

    protected BaseFormElement(BaseFormField formField, FormWidget formWidget) {
        this.elementContext = null;
        this.elementInfo = null;
        this.formField = formField;
        this.formWidget = formWidget;
    }

    public BaseFormField getFormField() {
        return formField;
    }

    /** The field as its own type; a subclass narrows it. */
    public BaseFormField getSpecificFormField() {
        return formField;
    }
}

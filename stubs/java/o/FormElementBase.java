/*
 * Stand-in: the PDF renderer's (PSPDFKit, not served) form element under the name o/HostsSanitizer extends: its
 * field and its widget annotation; the subclass gives the form type.
 */
package o;

import com.pspdfkit.forms.FormType;

public abstract class FormElementBase {
    private final Object formField;
    protected final FormWidget annotation;

    protected FormElementBase(Object formField, FormWidget annotation) {
        this.formField = formField;
        this.annotation = annotation;
    }

    public Object getFormField() {
        return formField;
    }

    public abstract FormType getFormType();
}

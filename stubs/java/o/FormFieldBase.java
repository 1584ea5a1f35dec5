/*
 * Stand-in: the PDF renderer's (PSPDFKit, not served) form element under the name o/Credentials$Companion
 * extends: its field and widget; the subclass gives the form type.
 */
package o;

import com.pspdfkit.forms.FormType;

public abstract class FormFieldBase {
    private final FormFieldHolder holder;
    protected final FormFieldState state;

    protected FormFieldBase(FormFieldHolder holder, FormFieldState state) {
        this.holder = holder;
        this.state = state;
    }

    public FormFieldHolder getHolder() {
        return holder;
    }

    public abstract FormType getFormType();
}

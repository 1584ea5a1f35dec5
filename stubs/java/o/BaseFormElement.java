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
}

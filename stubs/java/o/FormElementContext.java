/*
 * Stand-in: the PDF renderer's (PSPDFKit, not served) form field side of a form element, under the name
 * o/RadioButtonFormElement gives it: the field's name.
 */
package o;

public class FormElementContext {
    public final String fieldName;

    public FormElementContext(String fieldName) {
        this.fieldName = fieldName;
    }
}

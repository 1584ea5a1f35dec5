/*
 * Stand-in: the PDF renderer's (PSPDFKit, not served) form element under the name o/SelectableButton extends:
 * its field and its widget.
 */
package o;

public abstract class FormControlElement {
    protected final BaseField field;
    protected final Widget widget;

    protected FormControlElement(BaseField field, Widget widget) {
        this.field = field;
        this.widget = widget;
    }
}

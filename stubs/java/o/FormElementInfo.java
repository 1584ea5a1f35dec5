/*
 * Stand-in: the PDF renderer's (PSPDFKit, not served) widget side of a form element, under the name
 * o/RadioButtonFormElement gives it: the widget annotation's id.
 */
package o;

public class FormElementInfo {
    public final int widgetId;

    public FormElementInfo(int widgetId) {
        this.widgetId = widgetId;
    }
}

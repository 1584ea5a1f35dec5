/*
 * Stand-in (PSPDFKit, the PDF renderer, is not served): the widget annotation a form element is
 * shown by, as o/EditableComboBoxField names it.
 */
package o;

public class FormWidget {
}

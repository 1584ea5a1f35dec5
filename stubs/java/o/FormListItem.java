/*
 * Stand-in (PSPDFKit, the PDF renderer, is not served): an element of a choice form field, as
 * o/ListFormField names it.
 */
package o;

public class FormListItem {
}

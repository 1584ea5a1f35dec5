/*
 * Stand-in (PSPDFKit, the PDF renderer, is not served): an option of a choice form field, as
 * o/FormFieldList names it.
 */
package o;

public class FormOption {
}

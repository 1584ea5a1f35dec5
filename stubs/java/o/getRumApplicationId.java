/*
 * Stand-in (PSPDFKit, the PDF renderer, is not served): an element of a choice form field, under the
 * name o/Credentials gives it.
 */
package o;

public class getRumApplicationId {
}

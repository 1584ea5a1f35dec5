/*
 * Stand-in: the PDF renderer's (PSPDFKit, not served) signature form field, under the name
 * o/BiometricSignatureHandler gives the field a signature goes into.
 */
package o;

public class FormFieldTarget {
}

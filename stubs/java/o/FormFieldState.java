/*
 * Stand-in: the PDF renderer's (PSPDFKit, not served) widget of a form element, under the name
 * o/Credentials$Companion gives it (no member is read).
 */
package o;

public class FormFieldState {
}

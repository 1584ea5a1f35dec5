/*
 * Stand-in: PSPDFKit's form field editing controller (the PDF renderer, not served) under the name
 * o/CurlInterceptor$CurlBuilder calls: whether the field has a value, and its editing mode.
 */
package o;

public interface FormFieldController {
    boolean hasValue();

    void setEditing(boolean editing);
}

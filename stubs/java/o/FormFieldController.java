/*
 * Stand-in: PSPDFKit's form field editing controller (the PDF renderer, not served) under the name
 * o/CurlInterceptor$CurlBuilder and o/CurlInterceptor call: whether the field has focus and a value,
 * and its editing mode; its input view (o/FormFieldFocusListener hides the keyboard from it).
 */
package o;

import android.view.View;

public abstract class FormFieldController {
    public boolean focused;
    public View inputView;

    public abstract boolean hasValue();

    public abstract void setEditing(boolean editing);
}

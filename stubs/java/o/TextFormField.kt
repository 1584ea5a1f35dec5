/*
 * Stand-in (PSPDFKit, the PDF renderer, is not served): the form element of a text field, as o/SearchResultHandler
 * reads its text (its field's native control); and of a list box, whose field (o.FormField) gives its options.
 */
package o

import com.pspdfkit.forms.FormType
import com.pspdfkit.internal.jni.NativeFormField

class TextFormField(formField: FormField, widget: FormWidget, val textField: TextField) : FormElement(formField, widget) {
    override fun getFormType(): FormType = FormType.TEXT

    /** A text field over its native field. */
    class TextField(val nativeField: NativeFormField)
}

class ListBoxFormField(formField: FormField, widget: FormWidget) : FormElement(formField, widget) {
    override fun getFormType(): FormType = FormType.LISTBOX
}

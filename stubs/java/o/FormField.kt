/*
 * Stand-in: the PDF renderer's (PSPDFKit, not served) form field, under the name o/FormElement gives it: over the
 * internal field o/FormFieldWrapper, its elements and its native side (and the native control, as
 * o/ChoiceFormElement reads it through its model).
 */
package o

import com.pspdfkit.internal.fd
import com.pspdfkit.internal.jni.NativeFormControl

open class FormField internal constructor(internal val wrapper: FormFieldWrapper) {
    val nativeFormFieldProvider: fd
        get() = wrapper.fieldAccess

    fun getFormElements(): List<FormElement> = wrapper.allElements()

    fun getNativeFormControl(): NativeFormControl = nativeFormFieldProvider.getNativeFormControl()

    /** The options of a choice field (o/SearchResultHandler), from its native field. */
    fun getOptions(): List<FormOptionItem> = nativeFormFieldProvider.getNativeFormField().getOptions().map { FormOptionItem(it) }
}

/** The renderer's binding of a form element to its widget annotation, under the name o/UndefinedFormElement gives it. */
open class FormBinding(@JvmField val widgetAnnotation: FormWidget)

/** The binding of a choice element (o/ChoiceFormElement). */
open class ChoiceFormBinding(widgetAnnotation: FormWidget) : FormBinding(widgetAnnotation)

/** The renderer's model of a form element: its field, under the name o/UndefinedFormElement gives it. */
open class FormModel(@JvmField val formField: FormField)

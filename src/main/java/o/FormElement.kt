/*
 * Ties a form element to its form field and widget annotation, with an optional renderer model and
 * binding when built from a binding and a model. Both name getters look up the native form field
 * by an id read from the widget's properties, but only while the field still lists this element.
 * Equality and hashing use the widget annotation and form field together.
 */
package o

import com.pspdfkit.forms.FormType
import com.pspdfkit.internal.ik
import o.FormWidget as WidgetAnnotation

abstract class FormElement internal constructor(
    @JvmField val formField: FormField,
    @JvmField val widgetAnnotation: WidgetAnnotation,
) {

    @JvmField
    var parentElement: FormElement? = null
    @JvmField
    var owner: FormElement? = null

    /** The renderer's model, when made from a binding and a model (the subclasses' form). */
    @JvmField
    var model: FormModel? = null
    private var formBinding: FormBinding? = null

    /**
     * Takes the field from the model and the widget from the binding, and keeps both so getBinding
     * can return the binding; the primary constructor leaves model and binding null.
     */
    internal constructor(binding: FormBinding, model: FormModel) : this(model.formField, binding.widgetAnnotation) {
        this.model = model
        this.formBinding = binding
    }

    abstract fun getFormType(): FormType

    open fun getBinding(): FormBinding? = formBinding

    // Empty when this element is no longer part of its form field.
    val formElementName: String
        get() {
            val formField = this.formField
            ik.a(this, "formElement")
            // The field's current element list is checked with this class's equals, so another
            // instance with the same widget and field also counts as a member.
            return if (formField.getFormElements().contains(this)) {
                formField.nativeFormFieldProvider.getNativeFormField()
                    .getNameForAnnotationWidgetId(widgetAnnotation.properties.a(0, Int.MIN_VALUE).toInt())
            } else {
                ""
            }
        }

    // Empty when this element is no longer part of its form field.
    val formElementFqn: String
        get() {
            val formField = this.formField
            ik.a(this, "formElement")
            return if (formField.getFormElements().contains(this)) {
                formField.nativeFormFieldProvider.getNativeFormField()
                    .getFQNForAnnotationWidgetId(widgetAnnotation.properties.a(0, Int.MIN_VALUE).toInt())
            } else {
                ""
            }
        }

    open fun getFormField(): FormField = formField

    override fun equals(other: Any?): Boolean {
        if (this === other) {
            return true
        }
        if (other !is FormElement) {
            return false
        }
        return widgetAnnotation == other.widgetAnnotation && formField == other.formField
    }

    override fun hashCode(): Int {
        val result = widgetAnnotation.hashCode()
        return 31 * result + formField.hashCode()
    }
}

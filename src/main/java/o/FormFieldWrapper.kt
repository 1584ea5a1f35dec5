/*
 * Wraps one native form field and identifies it by its index and fqn. The name, fqn and alternate
 * name are copied when the wrapper is built. The native control and the three flag sets are read
 * only on first use through fieldAccess, then cached. Each setter writes to native only when the
 * new set differs, and it updates the cached set in place so later reads see the change.
 */
package o

import com.pspdfkit.forms.FormType
import com.pspdfkit.internal.eg
import com.pspdfkit.internal.fd
import com.pspdfkit.internal.jni.NativeFormChoiceFlags
import com.pspdfkit.internal.jni.NativeFormControl
import com.pspdfkit.internal.jni.NativeFormField
import com.pspdfkit.internal.jni.NativeFormFlags
import com.pspdfkit.internal.jni.NativeFormTextFlags
import java.util.EnumSet

internal open class FormFieldWrapper(private val index: Int, private val nativeFormField: NativeFormField) {
    /**
     * Stays null until assigned. While null, allElements returns an empty list and firstElement
     * throws.
     */
    var elements: List<FormElement>? = null
    val type: FormType = eg.a(nativeFormField.type)
    val name: String = nativeFormField.name
    val fqn: String = nativeFormField.fqn
    val alternateFieldName: String = nativeFormField.alternateFieldName

    /**
     * A null value here means the flags have not yet been read from the native field; the first
     * getFlags call fills it.
     */
    private var flags: EnumSet<NativeFormFlags>? = null
    /**
     * Created once by the first getNativeFormControl call and reused after that.
     */
    private var control: NativeFormControl? = null
    private var textFlags: EnumSet<NativeFormTextFlags>? = null
    private var choiceFlags: EnumSet<NativeFormChoiceFlags>? = null
    private val mappingName = nativeFormField.mappingName

    open fun allElements(): List<FormElement> = elements ?: emptyList()

    /**
     * @return the first [FormElement] in the field.
     */
    open fun firstElement(): FormElement {
        // Throws IllegalStateException when elements is null or empty, so callers must assign a
        // non-empty list first.
        elements?.let {
            if (it.size > 0) {
                return it[0]
            }
        }
        throw IllegalStateException("Form field has no elements!")
    }

    /**
     * The control getter locks on the wrapper, while the flag getters and setters lock on this
     * anonymous object.
     */
    val fieldAccess = object : fd() {
        override fun getNativeFormControl(): NativeFormControl = synchronized(this@FormFieldWrapper) {
            if (control != null) {
                control!!
            } else {
                // Creating and storing the control inside the lock means concurrent first callers
                // all get the same instance.
                val control = NativeFormControl.create(this@FormFieldWrapper.nativeFormField)
                this@FormFieldWrapper.control = control
                return control
            }
        }

        override fun getFlags(): EnumSet<NativeFormFlags> = synchronized(this) {
            if (this@FormFieldWrapper.flags == null) {
                val set = this@FormFieldWrapper.nativeFormField.flags
                this@FormFieldWrapper.flags = set
                return set
            } else {
                return this@FormFieldWrapper.flags!!
            }
        }

        override fun getTextFlags(): EnumSet<NativeFormTextFlags> = synchronized(this) {
            this@FormFieldWrapper.textFlags?.let { return it }
            return this@FormFieldWrapper.nativeFormField.textFlags.also { this@FormFieldWrapper.textFlags = it }
        }

        override fun getChoiceFlags(): EnumSet<NativeFormChoiceFlags> = synchronized(this) {
            this@FormFieldWrapper.choiceFlags?.let { return it }
            return this@FormFieldWrapper.nativeFormField.choiceFlags.also { this@FormFieldWrapper.choiceFlags = it }
        }

        override fun getNativeFormField(): NativeFormField = this@FormFieldWrapper.nativeFormField

        override fun setFlags(flags: EnumSet<NativeFormFlags>) = synchronized(this) {
            // Reading first makes sure the cache holds the set returned by getFlags, so the
            // in-place clear and addAll update what later getFlags calls return.
            val oldFlags = getFlags() //sync flags from native and then apply new set
            // An equal set skips both the cache update and the native write. For example, setting
            // the current flags again does nothing.
            if (flags != oldFlags) {
                oldFlags.clear()
                oldFlags.addAll(flags)
                nativeFormField.setFlags(flags)
            }
        }

        override fun setTextFlags(flags: EnumSet<NativeFormTextFlags>) = synchronized(this) {
            // Same pattern as setFlags: the text-flag cache is filled first, then changed in
            // place, and native is written only when the sets differ.
            getTextFlags().let {
                if (flags != it) {
                    getTextFlags().clear()
                    getTextFlags().addAll(flags)
                    nativeFormField.setTextFlags(flags)
                }
            }
        }

        override fun setChoiceFlags(flags: EnumSet<NativeFormChoiceFlags>) = synchronized(this) {
            // Same pattern for choice flags; equal sets leave both the cache and the native field
            // untouched.
            getChoiceFlags().let {
                if (flags != it) {
                    getChoiceFlags().clear()
                    getChoiceFlags().addAll(flags)
                    nativeFormField.setChoiceFlags(flags)
                }
            }
        }
    }

    /**
     * Only index and fqn decide equality, so type, name and elements are ignored.
     */
    override fun equals(other: Any?) = when {
        this === other -> true
        other !is FormFieldWrapper -> false
        index != other.index -> false
        fqn != other.fqn -> false
        else -> true
    }

    /**
     * Built from the same two fields as equals, so equal wrappers always get equal hash codes.
     */
    override fun hashCode(): Int = 31 * fqn.hashCode() + index

}

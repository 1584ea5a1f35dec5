/*
 * Copies the value and label from a native form option when constructed, and compares, hashes and
 * prints by both fields.
 */
package o

import com.pspdfkit.internal.jni.NativeFormOption

class FormOptionItem internal constructor(nativeOption: NativeFormOption) {
    /**
     * Kept private; only label is exposed, as a plain Java field through JvmField.
     */
    private val value: String = nativeOption.value
    @JvmField
    val label: String = nativeOption.label

    override fun equals(other: Any?): Boolean {
        if (this === other) {
            return true
        }
        if (other !is FormOptionItem) {
            return false
        }
        val formOptionItem = other as FormOptionItem?
        return value == formOptionItem!!.value && label == formOptionItem.label
    }

    /**
     * Combines value then label with the multiplier 31, matching equals so that equal items hash
     * alike.
     */
    override fun hashCode(): Int {
        var result: Int = value.hashCode()
        result = 31 * result + label.hashCode()
        return result
    }

    override fun toString(): String {
        return "FormOption{" +
            "value='" + value + '\'' +
            ", label='" + label + '\'' +
            '}'
    }
}

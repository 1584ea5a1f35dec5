package o

import com.prirero.android.legalrequirements.data.LegalRequirement
import com.prirero.android.models.ActivationInfo

import java.util.ArrayList

/**
 * The overloads differ only by parameter type, so the argument type picks the conversion.
 */
interface ValueConverter {
    fun floatValue(): Float
    fun floatValue(other: Float): Float
    fun scaleFloat(newFloat: Float): Float
    fun scaleLong(newLong: Long): Long
    fun toFloatValue(other: Int): Float
    fun toIntValue(newInt: Float): Int
    fun toIntValue(newInt: Long): Int
    fun toLongValue(newLong: Long): Long
    fun velocityFloat(): Float
    fun velocityFloat(newFloat: Long): Float

    fun convertToLong(value: Float): Long
    fun mixFloats(n: Float, n2: Float): Float
    fun mixWithTime(n: Long, n2: Float): Float
    fun adjust(n: Long, n2: Float, n3: Float): Float

    /**
     * Fields are addressed by the id given when they are added; getValueFromViewWithTag reads back
     * the field with that id.
     */
    interface ActivationView : BaseContract.View {
        fun getValueFromViewWithTag(id: String): String
        fun addSpinnerInputField(id: String, values: List<ActivationInfo.Value>, label: String)
        fun addTextInputField(fieldType: ActivationInfo.Field.FieldType, id: String, placeholder: String)
        fun showErrorOnTextInputFieldWithTag(id: String, errorMessage: String)
        fun installEvent(activationCode: String)
        fun addPrireRoPolicies(legalRequirements: ArrayList<LegalRequirement>)
        fun showNoticesHtml(html: String)
    }

    /**
     * A presenter contract that only adds refresh().
     */
    interface Refreshable : BaseContract.Presenter {
        fun refresh()
    }
}

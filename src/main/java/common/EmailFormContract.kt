package common

import android.os.Bundle
import com.prirero.android.models.ActivationInfo

/**
 * The e-mail form page (ActivationEmailFormFragment): the fields the backend asks for before the
 * activation e-mail's PIN, written from common.EmailActivationPresenter's calls.
 */
interface EmailFormContract {
    interface View : ActivationPageContract.ActivationPageView {
        fun addTextInputField(fieldType: ActivationInfo.Field.FieldType, tag: String, label: String, placeholder: String)
        fun addSpinnerInputField(tag: String, values: List<ActivationInfo.Value>, label: String)
        fun getValueFromViewWithTag(tag: String): String
        fun showActivationSuccess(bundle: Bundle)
    }

    interface Presenter {
        fun loadForm()
        fun submitForm()
        fun onFormChanged()
    }
}

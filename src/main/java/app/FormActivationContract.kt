package app

import com.prirero.android.legalrequirements.data.LegalRequirement
import com.prirero.android.models.ActivationInfo
import common.ActivationPageContract
import java.util.ArrayList

/**
 * The third-party login page (ActivationThirdPartyLoginFragment): the page's form, posted to the
 * partner's login endpoint; written from ThirdPartyLoginPresenter's calls.
 */
interface FormActivationContract {
    interface View : ActivationPageContract.ActivationPageView {
        fun addTextInputField(type: ActivationInfo.Field.FieldType, fieldName: String, fieldHint: String)
        fun addSpinnerInputField(fieldName: String, values: List<ActivationInfo.Value>, label: String)
        fun getValueFromViewWithTag(fieldName: String): String
        fun showErrorOnTextInputFieldWithTag(fieldName: String, errorMessage: String)
        fun addPrireRoPolicies(legalRequirements: ArrayList<LegalRequirement>)
        fun showNoticesHtml(html: String)
        /** Activates the one event the login was invited to. */
        fun installEvent(activationCode: String)
    }

    interface Presenter {
        val view: View
        fun onViewReady()
        fun onContinueClicked()
        fun refreshButtonState()
    }
}

/*
 * Declares the e-mail login page's contract. The presenter adds token setting and submission to
 * the activation page presenter. The view adds e-mail input, policy and notice display, error
 * display, and the form and success screens, each of which is fed a Bundle.
 */
package common

import o.BaseContract
import android.os.Bundle
import com.prirero.android.legalrequirements.data.LegalRequirement

interface EmailLoginContract : BaseContract {

    fun applyTitleMargin(titleMargin: TitleMargin): Boolean

    interface Presenter : ActivationPageContract.Presenter {
        fun setToken(token: String)

        fun submit()
    }

    interface View : ActivationPageContract.ActivationPageView {
        fun addPrireRoPolicies(legalRequirements: ArrayList<LegalRequirement>)
        fun displayEmailInputDescription(emailInputDescription: String)
        fun displayEmailInputHint(emailInputHint: String)
        fun getEmailInputValue(): String
        fun showActivationForm(bundle: Bundle)
        fun showActivationSuccess(bundle: Bundle)
        fun showErrorOnTextInputField(errorMessage: String)
        fun showNoticesHtml(html: String)
    }
}

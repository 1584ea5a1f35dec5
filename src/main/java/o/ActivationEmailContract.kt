/*
 * Pairs the e-mail activation page's view with its presenter. ActivationEmailPresenter implements
 * Presenter and drives the page only through the view's calls, including the two Bundle calls that
 * open the next page.
 */
package o

import android.os.Bundle
import com.prirero.android.legalrequirements.data.LegalRequirement
import common.ActivationPageContract
import java.util.ArrayList

/** The e-mail activation page (ActivationEmailFragment): an e-mail to which the activation is sent. */
interface ActivationEmailContract {
    interface ActivationEmailView : ActivationPageContract.ActivationPageView {
        fun showNoticesHtml(html: String)
        fun addPrireRoPolicies(legalRequirements: ArrayList<LegalRequirement>)
        /**
         * Read by the presenter on each policy tick and on submit, where it is trimmed before the
         * address check.
         */
        fun getEmailInputValue(): String
        fun showErrorOnTextInputField(errorMessage: String)
        fun showActivationSuccess(bundle: Bundle)
        fun showActivationForm(bundle: Bundle)
        fun displayEmailInputHint(emailInputHint: String?)
        fun displayEmailInputDescription(emailInputDescription: String?)
    }

    interface Presenter {
        fun onViewCreated()
        fun onEmailTextChanged(email: String)
        fun onPolicyChecked()
        fun onSubmitClicked()
    }
}

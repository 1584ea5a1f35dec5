/*
 * Splits the e-mail login step into a view, which shows the field, hint, notices, policies and
 * either outcome, and a presenter that receives the page's events.
 */
package common

import java.util.ArrayList
import com.prirero.android.legalrequirements.data.LegalRequirement

/** The account login page (ActivationAccountLoginFragment): an e-mail, checked for an account. */
interface ActivationAccountLoginContract {
    interface View : ActivationPageContract.ActivationPageView {
        fun showNoticesHtml(html: String)
        fun getEmailInputValue(): String
        fun displayEmailInputHint(emailInputHint: String)
        fun showErrorOnEmailInputField(errorMessage: String)
        /**
         * Only one of these two should be chosen after the account check: one for an e-mail that
         * has an account, one for an e-mail that has none.
         */
        fun showExistingAccount(email: String)
        fun showNewAccount(email: String)
        /**
         * The policies come as a java.util.ArrayList, so a caller must build that type rather than
         * any List.
         */
        fun addPrireRoPolicies(legalRequirements: ArrayList<LegalRequirement>)
    }

    interface Presenter {
        fun start()
        fun onEmailChanged(emailInput: String)
        fun onContinueClicked()
        fun onReopenEventDeclined()
        fun onPolicyCheckBoxClicked()
    }
}

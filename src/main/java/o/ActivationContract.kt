/*
 * Declares the view contracts that activation and login screens implement, plus page lookup for
 * the enclosing contract. ActivationView covers screen texts, navigation to each login variant,
 * progress and button state, and error or generic dialogs. PasswordView shows password hints and
 * match feedback and exposes both typed values. LoginActionView reports login loading, errors and
 * failure, and logs each attempt. pageAt and pageIndexes give access to pages by the indexes that
 * pageIndexes lists.
 */
package o

import android.os.Bundle
import androidx.lifecycle.LifecycleOwner
import com.prirero.android.legalrequirements.data.LegalRequirement
import com.prirero.android.models.ActivationInfo
import com.prirero.android.utils.analytics.properties.LoginProperty

interface ActivationContract {
    interface ActivationView {
        /**
         * Exposed so that callers can tie observers or other lifecycle-bound work to the screen.
         */
        val lifecycleOwner: LifecycleOwner

        fun showToastMessage(message: String)
        fun displayTitleText(title: String)
        fun displayDescriptionText(description: String)
        fun displayButtonText(text: String)

        fun showActivationEventLoginFragment()
        fun showActivationEmailLoginFragment()
        fun showActivationListPageFragment()

        fun showActivationWithScanFragment()
        fun showActivationSsoFragment()
        fun showActivationUniversalLoginFragment()
        fun showActivationThirdPartyLoginFragment()

        fun showActivationPublicLoginFragment()
        fun showActivationAccountLoginLandingFragment()

        fun showEventPolicyDialog(
            activationCode: String,
            legalRequirements: ArrayList<LegalRequirement>
        )
        fun showEventListFragment(email: String)

        fun showProgressBar()
        fun hideProgressBar()
        fun showButton()
        fun hideButton()
        fun disableButton()
        fun enableButton()
        fun setButtonColor(buttonColor: Int)
        fun setButtonFontColor(buttonFontColor: Int)

        fun showNoInternetDialog()
        /**
         * The i18nKey is nullable, so implementations have to handle an error that has no
         * translation key.
         */
        fun showBackEndErrorDialog(errorCode: Int, i18nKey: String?)
        fun showDialog(
            title: String,
            message: String,
            positiveButtonLabel: String,
            negativeButtonLabel: String,
            additionalArg: Any?
        )

        /**
         * The two flags are separate, so a caller can push onto the back stack, clear it first, or
         * do both.
         */
        fun showFragment(
            id: Int,
            bundle: Bundle,
            addToBackStack: Boolean,
            clearBackStack: Boolean
        )
    }

    interface PasswordView {
        fun displayPasswordDescription(description: String, colorCode: Int)

        fun displayPasswordInputHint(passwordInputHint: String?)
        fun displayPasswordConfirmationInputHint(passwordConfirmationInputHint: String?)

        fun displayPasswordConfirmMatch(message: String)
        fun displayPasswordConfirmNotMatch(message: String)

        /**
         * The first value may be null while the confirmation value is never null, so any
         * comparison has to take a null password into account.
         */
        val passwordInputValue: String?
        val passwordConfirmationInputValue: String
    }

    interface LoginActionView {
        fun showLoginLoading()
        fun hideLoader()
        /**
         * The code argument is nullable, so a login can be logged without a result code.
         */
        fun logLogin(type: ActivationInfo.Type, loginType: LoginProperty.State, code: Int?)
        fun showLoginError(message: String)
        fun onLoginFailed()
        fun logLoginFailure(type: ActivationInfo.Type, loginType: LoginProperty.State, code: Int?)

    }

    /**
     * The indexes passed here are expected to come from pageIndexes.
     */
    fun pageAt(index: Int): PageHolder<PageItem>
    fun pageIndexes(): List<Int>
}

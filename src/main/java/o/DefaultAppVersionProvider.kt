/*
 * Runs the account sign-up form for an AccountLogin activation page. It fills the view's labels
 * and button text, then keeps the sign-up button disabled until validateInputs finds the password
 * confirmed and, when the page requires it, legal consent given. A click hides the button, shows
 * progress and observes accountModel.signUp on the view's lifecycle. The observer then sends the
 * result to either the success path, which builds a confirmation Bundle for the view, or the
 * failure dialog. Both paths track the login outcome and restore the button.
 */
package o

import android.os.Bundle
import com.prirero.android.activation.account.DsAccountLoginSignUpResponse
import com.prirero.android.models.ActivationInfo
import com.prirero.android.models.result.NetworkResult
import com.prirero.android.utils.analytics.properties.LoginProperty
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import androidx.lifecycle.Observer as ListConsumer
import app.BaseActivationPresenter as BaseAccountPresenter
import app.PresenterDependencies
import common.ScopeHolder
import common.logDebug
import common.logError
import core.AppInfoHolder

class DefaultAppVersionProvider private constructor(
    private val fullName: String,
    private val email: String,
    private val view: DefaultBuildSdkVersionProvider.SignUpFormView,
    dependencies: PresenterDependencies
) : BaseAccountPresenter(view, dependencies), DefaultBuildSdkVersionProvider.SignUpView {

    /**
     * Public entry point that supplies a new default PresenterDependencies to the private
     * constructor.
     */
    constructor(fullName: String, email: String, view: DefaultBuildSdkVersionProvider.SignUpFormView) :
        this(fullName, email, view, PresenterDependencies())

    /**
     * Resolved once, when the presenter is built. The consent flag, the form labels and the
     * confirmation texts are all read from this page.
     */
    private val activationPage = activationTypeFor(ActivationInfo.Type.AccountLogin.id)

    override fun bindView() {
        // Policies are loaded and shown only when requireLegalConsent is true. validateInputs
        // follows the same rule and counts policies as accepted otherwise.
        if (activationPage.requireLegalConsent) {
            fetchPolicies()
            if (policies().isNotEmpty()) {
                view.addPrireRoPolicies(policies())
            }
        }
        // Each label uses the page's own value when it is non-null, otherwise a fixed translation
        // key, and either one is then passed through localize.
        view.displayPasswordInputHint(
            localize(activationPage.passwordLabel ?: "activation.account_login_screen.password_label")
        )

        view.displayPasswordConfirmationInputHint(
            localize(activationPage.confirmPasswordLabel ?: "activation.account_login_screen.confirm_password_label")
        )

        view.displayPasswordConfirmNotMatch(
            localize(activationPage.hintPasswordKey ?: "activation.account_login_screen.hint_password_match")
        )
        view.displayButtonText(
            localize(activationPage.signUpButtonTitle ?: "activation.account_login_screen.signup_button_title")
        )
        // Leaves the button visible but disabled, so sign-up cannot start until validateInputs
        // enables it.
        view.hideProgressBar()
        view.showButton()
        view.disableButton()

        // Notices appear only when the HTML is non-null and non-empty, translated with the
        // activation's i18n data.
        activationPage.noticesHtml?.takeIf { it.isNotEmpty() }?.also {
            view.showNoticesHtml(translateHtml(it, activationInfo.i18n))
        }
    }

    /**
     * Created lazily and then reused, so every click subscribes the same Observer instance. A
     * Success whose data.ok is false is handled exactly like an Error. Loading only logs, so the
     * progress bar stays up until a final result arrives.
     */
    private val signUpObserver by lazy {
        ListConsumer<NetworkResult<DsAccountLoginSignUpResponse>> { result ->
            when (result) {
                is NetworkResult.Success -> {
                    if (result.data.ok) {
                        showSignUpSuccess()
                    } else {
                        showSignUpFailure()
                    }
                }

                is NetworkResult.Error -> {
                    result.exception.logError()
                    showSignUpFailure()
                }

                is NetworkResult.Loading -> "account sing up...".logDebug()
            }
        }
    }

    /**
     * The button hidden here is shown again only by showSignUpSuccess or showSignUpFailure.
     */
    override fun onSignUpClicked() {
        view.hideButton()
        view.showProgressBar()

        ImageTypeReader.accountModel.signUp(
            email,
            view.passwordInputValue,
            loginSource(),
            AppInfoHolder.scheme()
        ).observe(view.getLifecycleOwner(), signUpObserver)
    }

    override fun onEmailChanged(email: String) {
        if (email.isNotBlank()) {
            // Each non-blank change starts its own coroutine. Typing three characters therefore
            // runs applyText and validateInputs three times, each 500 ms after its own keystroke.
            ScopeHolder.scope.launch {
                // Wait briefly before applying the new value
                delay(500)
                applyText(email)
                validateInputs()
            }
        } else {
            view.displayPasswordDescription(
                "The password must be at least 5 characters long",
                2131099804
            )
        }
    }

    override fun onPasswordChanged() {
        validateInputs()
    }

    override fun onPasswordConfirmChanged(value: String) {
        validateInputs()
    }

    /**
     * The button is enabled only when consent is given (or not required) and the confirmation is
     * non-blank and equal to the password. For example, "abc" and "abc" without the required
     * consent shows "Match" but keeps the button disabled.
     */
    fun validateInputs() {
        val isPoliciesAccepted = if (activationPage.requireLegalConsent) {
            legalConsentGiven()
        } else true
        val passwordInput = view.passwordInputValue
        val passwordConfirmation = view.passwordConfirmationInputValue
        val isPasswordMatch: Boolean

        // A blank confirmation counts as a mismatch even when the password is also blank, so two
        // empty fields show "Passwords must match".
        if (passwordConfirmation.isNotBlank() && passwordConfirmation.contentEquals(passwordInput)) {
            view.displayPasswordConfirmMatch("Match")
            isPasswordMatch = true
        } else {
            isPasswordMatch = false
            view.displayPasswordConfirmNotMatch("Passwords must match")
        }

        val shouldEnableButton = isPoliciesAccepted and isPasswordMatch

        if (shouldEnableButton) {
            view.enableButton()
        } else {
            view.disableButton()
        }
    }

    /**
     * The focused id may be null. It goes to processInput first, and the form is revalidated
     * afterwards.
     */
    override fun onFocusChanged(focusedViewId: Int?) {
        processInput(focusedViewId)
        validateInputs()
    }

    private fun showSignUpSuccess() {
        trackLogin(ActivationInfo.Type.AccountLogin, LoginProperty.State.Ok, null)

        // Carries the localized confirmation texts, the entered email, the account-activation flag
        // and an empty form-values map to the view.
        val activationData = Bundle().apply {
            putString(
                "title",
                localize(activationPage.signUpConfirmationTitle ?: "activation.account_login_screen.sign_up_confirmation_title")
            )
            putString(
                "message",
                localize(activationPage.signUpConfirmationText ?: "activation.account_login_screen.sign_up_confirmation_text")
            )
            putString(
                "button_text",
                localize(activationPage.signUpConfirmationOpenEmailButton ?: "activation.account_login_screen.sign_up_confirmation_open_email_button")
            )
            putString(
                "question_text",
                localize(activationPage.signUpConfirmationSecondaryText ?: "activation.account_login_screen.sign_up_confirmation_secondary_text")
            )
            putString(
                "resend_text",
                localize(activationPage.signUpConfirmationSecondaryButtonTitle ?: "activation.account_login_screen.sign_up_confirmation_secondary_button_title")
            )
            putString("user_email", email)
            putBoolean("is_account_activation", true)
            putSerializable("form_values_arg", HashMap<String, String>())
        }

        view.showButton()
        view.hideProgressBar()
        view.showActivationSuccess(activationData)
    }

    private fun showSignUpFailure() {
        // Failure dialog texts always come from fixed translation keys, never from activationPage.
        trackLogin(ActivationInfo.Type.AccountLogin, LoginProperty.State.Ko, null)
        view.showErrorDialog(
            title = localize("account.auth_failed.title"),
            message = localize("account.auth_failed.text"),
            labelPositiveButton = localize("account.auth_failed.button")
        )
        view.showButton()
        view.hideProgressBar()
    }
}

package o

import android.os.Bundle
import com.prirero.android.activation.account.DsAccountLoginSignUpResponse
import com.prirero.android.models.ActivationInfo
import com.prirero.android.models.result.NetworkResult
import com.prirero.android.utils.analytics.properties.LoginProperty
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

/**
 * Sign-up presenter for the account-login activation. The public constructor takes its
 * dependencies from Services.presenterDependencies().
 */
class DefaultAppVersionProvider private constructor(
    private val fullName: String,
    private val email: String,
    private val view: DefaultBuildSdkVersionProvider.SignUpFormView,
    dependencies: PresenterDependencies
) : BaseAccountPresenter(view, dependencies), DefaultBuildSdkVersionProvider.SignUpView {

    constructor(fullName: String, email: String, view: DefaultBuildSdkVersionProvider.SignUpFormView) :
        this(fullName, email, view, Services.presenterDependencies())

    private val activationInfo = loadActivationInfo(ActivationInfo.Type.AccountLogin.id)

    override fun bindView() {
        // Policies are loaded and shown only when requireLegalConsent is false. validateInputs
        // follows the same rule and counts policies as accepted otherwise.
        if (!activationInfo.requireLegalConsent) {
            loadLegalRequirements()
            if (pendingLegalRequirements().isNotEmpty()) {
                view.addPrireRoPolicies(pendingLegalRequirements())
            }
        }
        view.displayPasswordInputHint(
            resolveText(
                activationInfo.passwordLabel,
                "activation.account_login_screen.password_label"
            )
        )

        view.displayPasswordConfirmationInputHint(
            resolveText(
                activationInfo.confirmPasswordLabel,
                "activation.account_login_screen.confirm_password_label"
            )
        )

        view.displayPasswordConfirmNotMatch(
            resolveText(
                activationInfo.hintPasswordKey,
                "activation.account_login_screen.hint_password_match"
            )
        )
        view.displayButtonText(
            resolveText(
                activationInfo.signUpButtonTitle,
                "activation.account_login_screen.signup_button_title"
            )
        )
        // The button starts visible but disabled. Only validateInputs enables it.
        view.hideProgressBar()
        view.showButton()
        view.disableButton()

        // Notices are shown only when the HTML is non-null and non-empty.
        activationInfo.noticesHtml?.takeIf { it.isNotEmpty() }?.also {
            view.showNoticesHtml(resources.translateHtml(it, pendingActivationInfo.i18n))
        }
    }

    /**
     * Lazy, so every sign-up click reuses this one observer instance.
     */
    private val signUpObserver by lazy {
        ListConsumer<NetworkResult<DsAccountLoginSignUpResponse>> { result ->
            when (result) {
                is NetworkResult.Success -> {
                    // A successful response with ok == false is still treated as a failure.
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

                is NetworkResult.Loading -> "account sing up...".log()
            }
        }
    }

    override fun onSignUpClicked() {
        // The button stays hidden while the request runs. The success and failure paths both show
        // it again.
        view.hideButton()
        view.showProgressBar()

        // Sends the email given at construction. The observer is tied to the view's lifecycle
        // owner.
        AccountService.instance().signUp(
            email,
            view.passwordInputValue,
            getSignUpExtras(),
            fullName
        ).observe(view.lifecycleOwner, signUpObserver)
    }

    override fun onEmailChanged(email: String) {
        if (email.isNotBlank()) {
            // Each change starts its own coroutine and none is cancelled. So every non-blank value
            // is applied and validated 500 ms after it was typed, in turn.
            Services.scope.launch {
                // Wait briefly before applying the new value
                delay(500)
                onEmailEntered(email)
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

    fun validateInputs() {
        val isPoliciesAccepted = if (!activationInfo.requireLegalConsent) {
            hasValidLegalConsent()
        } else true
        val passwordInput = view.passwordInputValue
        val passwordConfirmation = view.passwordConfirmationInputValue
        val isPasswordMatch: Boolean

        // Confirmation must be non-blank and equal to the password. Two empty fields therefore
        // never count as a match.
        if (passwordConfirmation.isNotBlank() && passwordConfirmation.contentEquals(passwordInput)) {
            view.displayPasswordConfirmMatch("Match")
            isPasswordMatch = true
        } else {
            isPasswordMatch = false
            view.displayPasswordConfirmNotMatch("Passwords must match")
        }

        // Both flags are already computed, so the non-short-circuit `and` has no side effects to
        // skip.
        val shouldEnableButton = isPoliciesAccepted and isPasswordMatch

        if (shouldEnableButton) {
            view.enableButton()
        } else {
            view.disableButton()
        }
    }

    override fun onFocusChanged(focusedViewId: Int?) {
        handleFocus(focusedViewId)
        // Revalidate after focus handling so the button state reflects the latest field values.
        validateInputs()
    }

    private fun showSignUpSuccess() {
        trackLogin(ActivationInfo.Type.AccountLogin, LoginProperty.State.Ok, null)

        // Confirmation texts fall back to the translation keys when activationInfo leaves them
        // unset.
        val activationData = Bundle().apply {
            putString(
                "title",
                resolveText(
                    activationInfo.signUpConfirmationTitle,
                    "activation.account_login_screen.sign_up_confirmation_title"
                )
            )
            putString(
                "message",
                resolveText(
                    activationInfo.signUpConfirmationText,
                    "activation.account_login_screen.sign_up_confirmation_text"
                )
            )
            putString(
                "button_text",
                resolveText(
                    activationInfo.signUpConfirmationOpenEmailButton,
                    "activation.account_login_screen.sign_up_confirmation_open_email_button"
                )
            )
            putString(
                "question_text",
                resolveText(
                    activationInfo.signUpConfirmationSecondaryText,
                    "activation.account_login_screen.sign_up_confirmation_secondary_text"
                )
            )
            putString(
                "resend_text",
                resolveText(
                    activationInfo.signUpConfirmationSecondaryButtonTitle,
                    "activation.account_login_screen.sign_up_confirmation_secondary_button_title"
                )
            )
            putString("user_email", email)
            putBoolean("is_account_activation", true)
            // An empty form-values map is passed because this flow collects no extra form fields.
            putSerializable("form_values_arg", HashMap<String, String>())
        }

        view.showButton()
        view.hideProgressBar()
        view.showActivationSuccess(activationData)
    }

    private fun showSignUpFailure() {
        // Failure dialog texts always come from fixed translation keys, never from activationInfo.
        trackLogin(ActivationInfo.Type.AccountLogin, LoginProperty.State.Ko, null)
        view.showErrorDialog(
            title = resources.translate("account.auth_failed.title"),
            message = resources.translate("account.auth_failed.text"),
            labelPositiveButton = resources.translate("account.auth_failed.button")
        )
        view.showButton()
        view.hideProgressBar()
    }
}

/*
 * Drives the page in three steps: onViewCreated fills every text from the chosen activation type,
 * each text change or policy tick re-decides the button, and onSubmitClicked checks the trimmed
 * e-mail and runs the activation task. Both task callbacks hide the progress bar and show the
 * button first, so the page can be retried whatever the outcome.
 */
package o

import android.os.Bundle
import android.util.Patterns
import app.BaseActivationPresenter
import app.PresenterDependencies
import com.prirero.android.activation.data.DsEmailActivationResponse
import com.prirero.android.models.ActivationInfo
import com.prirero.android.tasks.BackEndTask.BackEndException
import common.EmailActivationTask
import java.util.concurrent.ExecutionException

/**
 * The e-mail activation page's presenter: sends the activation to the e-mail (EmailActivationTask),
 * then opens the backend's form when it asks for one (the e-mail form page, with the response and
 * the e-mail), else the confirmation page that takes the PIN (with the token), as the e-mail form's
 * presenter does once its form is filled in. The arguments of the account login landing
 * ("is_account_activation", "email_hint", "email_description") make it the account's page.
 */
class ActivationEmailPresenter private constructor(
    private val args: Bundle?,
    private val view: ActivationEmailContract.ActivationEmailView,
    dependencies: PresenterDependencies,
) : BaseActivationPresenter(view, dependencies), ActivationEmailContract.Presenter {

    constructor(args: Bundle?, view: ActivationEmailContract.ActivationEmailView) : this(args, view, PresenterDependencies())

    /**
     * The == true turns a missing args Bundle into false, so a page opened without arguments is
     * the standard one.
     */
    private val isAccountActivation = args?.getBoolean("is_account_activation", false) == true
    /**
     * Chosen once at construction, and every title, placeholder and confirmation text below reads
     * its key from this type.
     */
    private val activationType = activationTypeFor(
        if (isAccountActivation) ActivationInfo.Type.AccountLogin.id else ActivationInfo.Type.Standard.id)

    override fun onViewCreated() {
        view.hideProgressBar()
        // Each text takes the type's own key when it is set and a fixed default key otherwise, and
        // both go through localize.
        view.displayTitleText(localize(activationType.title ?: "activation.email_login_screen.title"))
        view.displayDescriptionText(localize(activationType.text ?: "activation.email_login_screen.text"))
        // Arguments from the landing page win over the type, and a hint or description in args is
        // shown without localize.
        view.displayEmailInputHint(args?.getString("email_hint")
            ?: localize(activationType.emailPlaceholder ?: "activation.email_login_screen.email_placeholder"))
        view.displayEmailInputDescription(args?.getString("email_description")
            ?: localize(activationType.emailDescription ?: "activation.email_login_screen.email_description"))
        view.displayButtonText(localize(activationType.continueLabel ?: "instantiation.continue_button_title"))
        if (activationType.requireLegalConsent && policies().isNotEmpty()) view.addPrireRoPolicies(policies())
        activationType.noticesHtml?.takeIf { it.isNotEmpty() }?.let { view.showNoticesHtml(translateHtml(it, activationInfo.i18n)) }
        // The button stays disabled until onEmailTextChanged or onPolicyChecked re-decides it.
        view.disableButton()
    }

    override fun onEmailTextChanged(email: String) = updateButton(email)

    override fun onPolicyChecked() = updateButton(view.getEmailInputValue())

    private fun updateButton(email: String) {
        // Example: "  " keeps the button disabled, and so does "a@b" when consent is required but
        // not given. The address format is checked only on submit.
        if (email.isNotBlank() && (!activationType.requireLegalConsent || legalConsentGiven())) view.enableButton() else view.disableButton()
    }

    override fun onSubmitClicked() {
        // Trimmed, so surrounding spaces neither fail the pattern nor reach the task or the next
        // page.
        val email = view.getEmailInputValue().trim()
        // On an invalid address this returns before the button is hidden, so the page stays
        // usable.
        if (!Patterns.EMAIL_ADDRESS.matcher(email).matches()) {
            view.showErrorOnTextInputField(localize("account.email.invalid"))
            return
        }
        view.hideButton()
        view.showProgressBar()
        object : EmailActivationTask() {
            override fun onSuccess(result: DsEmailActivationResponse) {
                view.hideProgressBar()
                view.showButton()
                // A non-empty form in the response means the backend asks for one, so the form
                // page gets the whole response and the e-mail.
                if (result.form.isNotEmpty()) {
                    view.showActivationForm(Bundle().apply {
                        putParcelable("email_activation_response_arg", result)
                        putString("email_user_arg", email)
                    })
                } else {
                    view.showActivationSuccess(confirmation(email, result.token))
                }
            }

            override fun onError(t: Throwable) {
                view.hideProgressBar()
                view.showButton()
                // The failure may arrive wrapped in an ExecutionException, so its cause is checked
                // for a BackEndException. Any other failure reaches the base onError as originally
                // thrown.
                val error = if (t is ExecutionException) t.cause else t
                if (error is BackEndException) view.showBackEndErrorDialog(error.code, error.message) else super.onError(t)
            }
        }.execute(email, selectedPage)
    }

    /** The confirmation page's texts, as the e-mail form's presenter hands them on. */
    private fun confirmation(email: String, token: String) = Bundle().apply {
        putString("title", localize(activationType.confirmationTitle ?: "activation.email_login_screen.confirmation_title"))
        putString("message", localize(activationType.confirmationText ?: "activation.email_login_screen.confirmation_text"))
        putString("user_email", email)
        putString("button_text", localize(activationType.confirmationOpenEmailButton
            ?: "activation.email_login_screen.confirmation_open_email_button"))
        putString("question_text", localize(activationType.confirmationSecondaryText
            ?: "activation.email_login_screen.confirmation_secondary_text"))
        putString("resend_text", localize(activationType.confirmationSecondaryButtonTitle
            ?: "activation.email_login_screen.confirmation_secondary_button_title"))
        putBoolean("is_account_activation", isAccountActivation)
        putString("temporary_pin_token", token)
    }
}

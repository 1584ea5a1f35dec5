/*
 * Runs the password-reset screen. It prefills the email it was given, and on submit it checks
 * connectivity and then the typed address before sending a recovery request for the stored account
 * id. On success it packs the localized confirmation texts and the email into a Bundle for the
 * confirmation view. On failure it restores the button and shows a toast. The pin-sent callbacks
 * reuse the same two outcomes.
 */
package o

import android.os.Bundle
import app.BaseActivationPresenter as BasePresenter
import app.PresenterDependencies
import android.util.Patterns
import com.prirero.android.models.ActivationInfo

class ResetPasswordPresenter private constructor(
        private val email: String,
        private val accountId: String,
        private val view: ResetPasswordView,
        dependencies: PresenterDependencies) : BasePresenter(view, dependencies), ResetPasswordActions {

    constructor(email: String, accountId: String, view: ResetPasswordView) :
            this(email, accountId, view, PresenterDependencies())

    private val activation = activationTypeFor(ActivationInfo.Type.AccountLogin.id)

    override fun show() {
        view.hideProgressBar()
        view.showButton()
        // The button starts enabled because the field is prefilled with the email passed in.
        view.enableButton()
        view.setEmailInputValue(email)

        view.displayTitleText(localize("account.account_reset_password.title"))
        view.displayDescriptionText(localize("account.account_reset_password.subtitle"))
        view.displayEmailInputHint(localize("activation.account_login_screen.email_placeholder"))
        view.displayButtonText(localize(activation.continueLabel ?: "instantiation.continue_button_title"))
    }

    override fun onEmailChanged(text: String) {
        if (text.isNotBlank()) view.enableButton() else view.disableButton()
    }

    override fun onSubmitClicked() {
        if (NetworkStatus.isConnected()) {
            if (Patterns.EMAIL_ADDRESS.matcher(view.emailInputValue).matches()) {
                view.hideButton()
                view.showProgressBar()
                // The progress bar stays until onResetSuccess or onResetFailure brings the button
                // back.
                sendRecoverPassword(view.emailInputValue, accountId)
            } else {
                view.showErrorOnEmailInputField(localize("account.email.invalid"))
            }
        } else {
            view.showNoInternetDialog()
        }
    }

    /**
     * Pin results map straight onto the reset outcomes, so both flows end on the same screens.
     */
    override fun onPinSent() = onResetSuccess()

    override fun onPinSendFailed() = onResetFailure()

    override fun onResetSuccess() {
        view.hideProgressBar()
        view.showButton()

        val bundle = Bundle()

        // Each confirmation text uses the activation field when present and otherwise a fixed
        // localization key.
        bundle.putString("title", localize(activation.passwordResetConfirmationTitle
            ?: "activation.account_login_screen.password_reset.confirmation_title"))

        bundle.putString("message", localize(activation.passwordResetConfirmationText
            ?: "activation.account_login_screen.password_reset.confirmation_text"))

        // This is the email from the constructor, not the value typed into the field, so the two
        // can differ.
        bundle.putString("user_email", email)

        bundle.putString("button_text", localize(activation.passwordResetConfirmationOpenEmailButton
            ?: "activation.account_login_screen.password_reset.confirmation_open_email_button"))

        bundle.putString("question_text", localize(activation.passwordResetConfirmationSecondaryText
            ?: "activation.account_login_screen.password_reset.confirmation_secondary_text"))

        bundle.putString("resend_text", localize(activation.passwordResetConfirmationSecondaryButtonTitle
            ?: "activation.account_login_screen.password_reset.confirmation_secondary_button_title"))

        // Marks the bundle as coming from password recovery.
        bundle.putBoolean("is_recover_password", true)

        view.showRecoverSuccess(bundle)
    }

    override fun onResetFailure() {
        view.hideProgressBar()
        view.showButton()
        view.showToastMessage("Error, check your email and try again :(")
    }
}

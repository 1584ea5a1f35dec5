/*
 * Pairs a view and a presenter for the password step of activation: the presenter reacts to the
 * page's clicks and text edits, and drives the view, which extends the shared activation page
 * view.
 */
package common

/** The account password page (ActivationAccountPasswordFragment): signs in with the password. */
interface AccountPasswordContract {
    interface View : ActivationPageContract.ActivationPageView {
        fun getPasswordInputValue(): String
        fun displayPasswordInputHint(passwordInputHint: String)
        fun displayForgotPasswordText(forgotPasswordText: String)
        fun showErrorOnPasswordInputField(errorMessage: String)
        fun hideForgotPasswordText()
        fun showForgotPasswordText()
        /**
         * The e-mail handed over is the one the recovery page starts from.
         */
        fun showRecoverPasswordFragment(email: String)
    }

    interface Presenter {
        fun start()
        fun onContinueClicked()
        fun onForgotPasswordClicked()
        fun onPasswordChanged()
    }
}

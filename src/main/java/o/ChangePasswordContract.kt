package o

import common.ActivationPageContract

/**
 * The password change page (ActivationChangePasswordFragment, opened by a password-reset link):
 * written from ChangePasswordPresenter's calls.
 */
interface ChangePasswordContract {
    interface View : ActivationPageContract.ActivationPageView, app.AccountContract.View, app.PasswordDescriptionView {
        val passwordInputValue: String
        val passwordConfirmationInputValue: String
        fun displayPasswordInputHint(passwordInputHint: String)
        fun displayPasswordConfirmationInputHint(passwordConfirmationInputHint: String)
        fun displayPasswordConfirmMatch(message: String)
        fun displayPasswordConfirmNotMatch(message: String)
    }

    interface Presenter {
        val view: View
        fun initView()
        fun onPasswordInputChanged(password: String)
        fun onPasswordChanged(value: Int?)
        fun onPasswordConfirmationChanged()
        fun onButtonClicked()
    }
}

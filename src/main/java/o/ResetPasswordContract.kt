package o

import android.os.Bundle
import common.ActivationPageContract

/** The password recovery page (ResetPasswordPresenter): sends the reset mail of an account. */
interface ResetPasswordView : ActivationPageContract.ActivationPageView {
    val emailInputValue: String
    fun setEmailInputValue(email: String)
    fun displayEmailInputHint(hint: String)
    fun showErrorOnEmailInputField(errorMessage: String)
    fun showRecoverSuccess(arguments: Bundle)
}

interface ResetPasswordActions {
    fun show()
    fun onEmailChanged(text: String)
    fun onSubmitClicked()
    fun onResetSuccess()
    fun onResetFailure()
}

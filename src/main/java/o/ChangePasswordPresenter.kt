/*
 * Drives the password reset screen for one accountId. initView fills the localized texts and
 * disables the button. After that, each password or confirmation change runs validatePasswords,
 * which enables the button only when the two fields match. A button click sends the new password
 * and observes the result on the view's lifecycle owner through one shared observer. A result with
 * ok set moves on to the account login page. A result without ok, or an error, restores the button
 * and shows the recovery-failed dialog.
 */
package o

import com.prirero.android.activation.data.DsAccountLoginRecoveryResponse
import com.prirero.android.models.result.NetworkResult
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import androidx.lifecycle.Observer as ListConsumer
import app.BaseActivationPresenter
import app.PresenterDependencies
import com.prirero.android.activation.data.PasswordDataModel
import com.prirero.android.activation.data.PasswordNetworkDataSource
import common.ScopeHolder
import common.logDebug
import common.logError

/**
 * The password change page's presenter (ActivationChangePasswordFragment). The private constructor
 * takes the dependencies directly; the public one below takes the app's.
 */
class ChangePasswordPresenter private constructor(
    private val accountId: String,
    override val view: ChangePasswordContract.View,
    dependencies: PresenterDependencies
) : BaseActivationPresenter(view, dependencies), ChangePasswordContract.Presenter {

    constructor(
        accountId: String,
        view: ChangePasswordContract.View
    ) : this(accountId, view, PresenterDependencies())

    /**
     * Built lazily and only once, so every click hands the same observer instance to the newly
     * returned observable.
     */
    private val loginCallback: ListConsumer<NetworkResult<*>> by lazy {
        ListConsumer { result ->
            when (result) {
                is NetworkResult.Success<*> -> {
                    // The success payload is cast directly, so any data type other than
                    // DsAccountLoginRecoveryResponse would throw a ClassCastException here.
                    if ((result.data as DsAccountLoginRecoveryResponse).ok) {
                        view.hideProgressBar()
                        view.showButton()
                        view.showAccountLoginFragment()
                    } else {
                        showRecoverFailed()
                    }
                }
                is NetworkResult.Error -> {
                    result.exception.logError()
                    showRecoverFailed()
                }
                // Loading only logs, because onButtonClicked has already switched the button for
                // the progress bar.
                NetworkResult.Loading -> {
                    "changing password...".logDebug()
                }
            }
        }
    }

    override fun initView() {
        view.hideProgressBar()
        // The button starts disabled and stays so until validatePasswords finds a matching,
        // non-blank confirmation.
        view.disableButton()
        view.displayTitleText(
            localize("account.account_reset_password.title").orEmpty()
        )
        view.displayDescriptionText(
            localize("account.account_reset_password.subtitle").orEmpty()
        )
        view.displayPasswordInputHint(
            localize("account.account_reset_password.password").orEmpty()
        )
        view.displayPasswordConfirmationInputHint(
            localize("account.account_reset_password.confirm_password").orEmpty()
        )
        view.displayPasswordConfirmNotMatch(
            localize("account.account_reset_password.confirm_password_match").orEmpty()
        )
        view.displayButtonText(
            localize("account.account_reset_password.save_password").orEmpty()
        )
    }

    override fun onPasswordInputChanged(password: String) {
        // Each call launches its own coroutine in the shared ScopeHolder scope, and nothing here
        // cancels earlier ones. As a result, every typed value reaches applyText about 500 ms
        // after its own change.
        ScopeHolder.scope.launch {
            delay(500) // Wait for 500 milliseconds
            applyText(password)
        }
    }

    override fun onPasswordChanged(value: Int?) {
        // The input is processed first, so the match check runs against the state after
        // processInput.
        processInput(value)
        validatePasswords()
    }

    override fun onPasswordConfirmationChanged() {
        validatePasswords()
    }

    private fun validatePasswords() {
        val passwordValue = view.passwordInputValue
        val repeatPasswordValue = view.passwordConfirmationInputValue
        val passwordsEqual: Boolean
        // If both fields are "abc", the fields match and the button is enabled. If the
        // confirmation is "" or only spaces, the fields never match, even when the password is
        // also empty. If the password is null, contentEquals returns false.
        if (repeatPasswordValue.isNotBlank() && repeatPasswordValue.contentEquals(passwordValue)) {
            passwordsEqual = true
            view.displayPasswordConfirmMatch("Match")
        } else {
            passwordsEqual = false
            view.displayPasswordConfirmNotMatch("Passwords must match")
        }
        if (passwordsEqual) {
            view.enableButton()
        } else {
            view.disableButton()
        }
    }

    override fun onButtonClicked() {
        // The button is hidden while the request runs so it cannot be clicked again. Both the
        // success path and showRecoverFailed bring it back.
        view.hideButton()
        view.showProgressBar()
        PasswordDataModel(PasswordNetworkDataSource()).changePassword(
            accountId,
            view.passwordInputValue
        )
            .observe(view.getLifecycleOwner(), loginCallback)
    }

    /**
     * Resets the progress and button state before showing the dialog. Any missing translation
     * becomes an empty string rather than null.
     */
    fun showRecoverFailed() {
        view.hideProgressBar()
        view.showButton()
        val title = localize("account.recover_failed.title") ?: ""
        val text = localize("account.recover_failed.text") ?: ""
        val button = localize("account.recover_failed.button") ?: ""
        view.showErrorDialog(title, text, button)
    }

}

/*
 * Drives the password step of account login. It fills the screen texts and enables the button only
 * for a non-blank password. On continue it sends the password to the sign-in repository and
 * observes the result. A sign-in whose response has no error string hands its token to
 * InvitationTokenCall on the IO dispatcher, and a successful exchange saves the account with that
 * token before the event list opens. A rejected sign-in marks the password field. A failed
 * exchange only restores the form.
 */
package o

import common.AppLog as Logger

import app.AccountStore
import app.BaseActivationPresenter as BasePresenter
import app.PresenterDependencies
import androidx.lifecycle.Observer as ListConsumer
import androidx.lifecycle.lifecycleScope
import com.prirero.android.activation.account.DsInvitationTokenResponse
import com.prirero.android.domain.db.dto.DBAccount
import common.AccountPasswordContract.Presenter as LoginActions
import common.AccountPasswordContract.View as LoginView
import common.AppComponentHolder
import core.PrireRoApp
import kotlinx.coroutines.Dispatchers
import com.prirero.android.models.ActivationInfo
import com.prirero.android.models.InvitationResponse
import com.prirero.android.models.result.NetworkResult
import com.prirero.android.utils.analytics.properties.LoginProperty
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.CoroutineExceptionHandler
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

class LoginPresenter private constructor(
        private val email: String,
        private val accountId: String,
        val view: LoginView,
        dependencies: PresenterDependencies) : BasePresenter(view, dependencies), LoginActions {

    constructor(email: String, accountId: String, view: LoginView) :
            this(email, accountId, view, PresenterDependencies())

    /**
     * Texts come from the AccountLogin activation type; each field may be null, so every localize
     * call falls back to a fixed key.
     */
    private val activation = activationTypeFor(ActivationInfo.Type.AccountLogin.id)

    override fun start() {
        // The button stays disabled until onPasswordChanged sees a non-blank password.
        view.disableButton()
        view.hideProgressBar()

        view.displayPasswordInputHint(localize(activation.passwordPlaceholder
            ?: "activation.account_login_screen.password_placeholder"))

        view.displayButtonText(localize(activation.loginButtonTitle
            ?: "activation.account_login_screen.login_button_title"))

        view.displayForgotPasswordText(localize(activation.forgottenPasswordLabel
            ?: "activation.account_login_screen.forgotten_password_label"))
    }

    override fun onForgotPasswordClicked() {
        view.showRecoverPasswordFragment(accountId)
    }

    override fun onContinueClicked() {
        // Offline, nothing is sent and the form is left untouched apart from the dialog.
        if (NetworkStatus.isConnected()) {
            // The button and forgot-password link stay hidden while the sign-in runs.
            // showLoginFailure, or a failed token exchange, brings them back.
            view.hideButton()
            view.hideForgotPasswordText()
            view.showProgressBar()

            // Each tap calls signIn again and attaches the same lazily built observer, bound to
            // the view's lifecycle owner.
            AppComponentHolder.component().accountLoginRepository().signIn(accountId, view.getPasswordInputValue(), loginSource(),
                email).observe(view.getLifecycleOwner(), loginResultObserver)
        } else {
            view.showNoInternetDialog()
        }
    }

    /**
     * Built once on first use, so every sign-in attempt shares this instance; Loading is only
     * logged and leaves the progress bar showing.
     */
    private val loginResultObserver: ListConsumer<NetworkResult<*>> by lazy {
        ListConsumer<NetworkResult<*>> { result ->
            when (result) {
                is NetworkResult.Loading -> Logger.info("account sing in...")
                is NetworkResult.Success<*> -> {
                    // A successful request can still carry a rejection: a non-empty error string
                    // counts as a wrong password, while null or empty means the token is usable.
                    val errorLogin = (result.data as DsInvitationTokenResponse).error

                    if (!errorLogin.isNullOrEmpty())
                        showLoginFailure()
                    else {
                        val token = (result.data as DsInvitationTokenResponse).token
                        // The login is tracked as Ok before the token exchange, so an exchange
                        // that fails later still leaves this Ok event.
                        trackLogin(ActivationInfo.Type.AccountLogin, LoginProperty.State.Ok, null)
                        // Scoped to the view's lifecycle so the exchange ends with it; the handler
                        // only logs what escapes the block, such as a failure while saving.
                        view.getLifecycleOwner().lifecycleScope.launch(LoginExceptionHandler(CoroutineExceptionHandler.Key)) {
                            val callResultAccount = try {
                                // The call runs on the IO dispatcher, then control returns to the
                                // scope's dispatcher for the view calls below.
                                withContext(Dispatchers.IO) { InvitationTokenCall(token, PrireRoApp.apiRepository()).execute() }
                            } catch (e: Exception) {
                                // Cancellation is rethrown so the coroutine still stops with the
                                // view; any other exception becomes null and takes the else
                                // branch.
                                if (e is CancellationException) throw e
                                Logger.error(e)
                                null
                            }
                            // Null, error or loading results all land in the else branch, which
                            // restores the form but neither tracks Ko nor marks the password
                            // field.
                            if (callResultAccount is NetworkResult.Success) {
                                val accountResponse = (callResultAccount.data as InvitationResponse)
                                // The account is stored before the event list is shown.
                                AccountStore().save(DBAccount(accountResponse.account, DBAccount.Type.AccountLogin, token = token))
                                view.showEventListFragment(accountResponse.account)
                            } else {
                                view.hideProgressBar()
                                view.showButton()
                                view.showForgotPasswordText()
                            }
                        }
                    }
                }
                is NetworkResult.Error -> {
                    Logger.error(result.exception)
                    showLoginFailure()
                }
            }
        }
    }


    /**
     * Shared by the error-string case and NetworkResult.Error: tracks Ko, undoes the hiding done
     * in onContinueClicked and shows the wrong-password text on the field.
     */
    fun showLoginFailure() {
        trackLogin(ActivationInfo.Type.AccountLogin, LoginProperty.State.Ko, null)
        view.hideProgressBar()
        view.showButton()
        view.showForgotPasswordText()
        view.showErrorOnPasswordInputField(localize(activation.accountLoginWrongPassword
            ?: "activation.account_login_screen.wrong_password"))
    }

    override fun onPasswordChanged() {
        // Whitespace-only input keeps the button disabled.
        if (view.getPasswordInputValue().isNotBlank()) view.enableButton() else view.disableButton()
    }
}

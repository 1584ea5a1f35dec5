package o

import common.AppLog as Logger

import com.prirero.android.activation.account.DsInvitationTokenResponse
import com.prirero.android.models.ActivationInfo
import com.prirero.android.models.InvitationResponse
import com.prirero.android.models.result.NetworkResult
import com.prirero.android.utils.analytics.properties.LoginProperty
import kotlinx.coroutines.CoroutineExceptionHandler
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

class LoginPresenter private constructor(
        private val email: String,
        private val accountId: String,
        val view: LoginView,
        dependencies: PresenterDependencies) : BasePresenter(view, dependencies), LoginActions {

    constructor(email: String, accountId: String, view: LoginView) :
            this(email, accountId, view, AppModule.dependencies())

    /**
     * Labels from this activation override the fallback translation keys used below.
     */
    private val activation = activationTypeFor(ActivationInfo.Type.AccountLogin.id)

    override fun show() {
        // Starts disabled. onPasswordChanged enables it once the password is not blank.
        view.disableButton()
        view.hideProgressBar()

        view.displayPasswordInputHint(translate(activation.passwordPlaceholder
            ?: "activation.account_login_screen.password_placeholder"))

        view.displayButtonText(translate(activation.loginButtonTitle
            ?: "activation.account_login_screen.login_button_title"))

        view.displayForgotPasswordText(translate(activation.forgottenPasswordLabel
            ?: "activation.account_login_screen.forgotten_password_label"))
    }

    override fun onForgotPasswordClicked() {
        view.showRecoverPasswordFragment(accountId)
    }

    override fun onLoginClicked() {
        if (NetworkState.isConnected()) {
            // The button and forgot-password link stay hidden while the sign-in runs. Only
            // showLoginFailure brings them back.
            view.hideButton()
            view.hideForgotPasswordText()
            view.showProgressBar()

            val deviceId = deviceId()

            // Results go to the shared loginResultObserver, bound to view.lifecycleOwner.
            AuthService.api.signIn(accountId, view.passwordInputValue, deviceId,
                email).observe(view.lifecycleOwner, loginResultObserver)
        } else {
            view.showNoInternetDialog()
        }
    }

    /**
     * Built lazily once and reused for every sign-in attempt.
     */
    private val loginResultObserver: ListConsumer<NetworkResult<*>> by lazy {
        ListConsumer<NetworkResult<*>> { result ->
            when (result) {
                is NetworkResult.Loading -> Logger.info("account sing in...")
                is NetworkResult.Success<*> -> {
                    // A Success can still carry an error, and any non-empty error counts as a
                    // failed login. The cast throws if data is another type.
                    val errorLogin = (result.data as DsInvitationTokenResponse).error

                    if (!errorLogin.isNullOrEmpty())
                        showLoginFailure()
                    else {
                        val token = (result.data as DsInvitationTokenResponse).token
                        // Success is tracked before the token exchange, so a later exchange
                        // failure is not tracked as Ko.
                        trackLogin(ActivationInfo.Type.AccountLogin, LoginProperty.State.Ok, null)
                        // Exceptions thrown in this coroutine are logged by LoginExceptionHandler
                        // rather than propagated.
                        LifecycleScopes.scopeFor(view.lifecycleOwner).launch(LoginExceptionHandler(CoroutineExceptionHandler.Key)) {
                            val dispatchers = AppModule.dispatchers()
                            // The token exchange runs on the io dispatcher, and the result is
                            // handled back in the lifecycle scope.
                            val callResultAccount = withContext(dispatchers.io) { dispatchers.getInvitationToken(token) }
                            if (callResultAccount is NetworkResult.Success) {
                                val accountResponse = (callResultAccount.data as InvitationResponse)
                                // The event list is shown only from identify's callback.
                                AppModule.rumAttributes().identify(accountResponse.account, token) {
                                    view.showEventListFragment(accountResponse.account)
                                }
                            }
                        }
                    }
                }
                is NetworkResult.Error -> {
                    // Network errors take the same path as a rejected password.
                    Logger.error(result.exception)
                    showLoginFailure()
                }
            }
        }
    }


    /**
     * Records Ko and restores the controls hidden in onLoginClicked.
     */
    fun showLoginFailure() {
        trackLogin(ActivationInfo.Type.AccountLogin, LoginProperty.State.Ko, null)
        view.hideProgressBar()
        view.showButton()
        view.showForgotPasswordText()
        view.showErrorOnPasswordInputField(translate(activation.accountLoginWrongPassword
            ?: "activation.account_login_screen.wrong_password"))
    }

    override fun onPasswordChanged() {
        if (view.passwordInputValue.isNotBlank()) view.enableButton() else view.disableButton()
    }
}

package o

import android.util.Patterns
import androidx.lifecycle.Observer
import androidx.lifecycle.map
import com.prirero.android.activation.account.DsPrireRoAccountExistsResponse
import com.prirero.android.models.ActivationInfo
import com.prirero.android.models.result.NetworkResult

class AccountLoginPresenter private constructor(
    private val locale: String,
    private val view: AccountLoginContract.View,
    dependencies: PresenterDependencies
) : BaseAccountPresenter(view, dependencies), AccountLoginContract.Presenter {
    /**
     * The activation type is looked up once, when the presenter is built, and is reused by every
     * later check.
     */
    private val activationType = activationTypeFor(ActivationInfo.Type.AccountLogin.id)

    /**
     * This secondary constructor supplies the default dependencies.
     */
    constructor(locale: String, view: AccountLoginContract.View) : this(locale, view, DependencyDefaults.create())

    override fun loadContent() {
        // Policies are fetched only when legal consent is required, and they are added to the view
        // only if the list is non-empty.
        if (activationType.requireLegalConsent) {
            fetchPolicies()
            if (prireRoPolicies().isNotEmpty()) {
                view.addPrireRoPolicies(prireRoPolicies())
            }
        }

        view.apply {
            hideProgressBar()
            showButton()
            // The button starts disabled; only updateButtonState enables it, once the email is
            // non-blank and any required consent is given.
            disableButton()
            displayEmailInputHint(
                translate(
                    activationType.emailPlaceholder
                        ?: "activation.account_login_screen.email_placeholder"
                )
            )
            displayButtonText(translate("general.continue"))
            // Notices are rendered only when present and non-empty; a null or empty value shows
            // nothing.
            activationType.noticesHtml
                ?.takeIf(String::isNotEmpty)
                ?.let { noticesHtml -> showNoticesHtml(translations.render(noticesHtml, activationInfo.i18n)) }
        }
    }

    override fun onEmailChanged() = updateButtonState()

    override fun onContinueClicked() {
        val emailInputValue = view.emailInputValue
        // When offline, the email is not validated and only the no-internet dialog is shown.
        when (NetworkStatus.isConnected()) {
            true -> {
                // The format is checked only here, on click. The enable rule only asks for a
                // non-blank value.
                if (Patterns.EMAIL_ADDRESS.matcher(emailInputValue).matches()) {
                    view.hideButton()
                    view.showProgressBar()
                    val response = AccountServiceLocator
                        .accountService()
                        .checkExists(emailInputValue, locale, loginSource()).map { Pair(emailInputValue, it) }
                    // The same lazily built observer is attached on every click, scoped to the
                    // view's lifecycle.
                    response.observe(view.lifecycleOwner, successHandler)
                } else {
                    view.showErrorOnEmailInputField(translations.lookup("account.email.invalid") ?: "")
                }
            }
            false -> view.showNoInternetDialog()
        }
    }

    private val successHandler by lazy {
        Observer<Pair<String, NetworkResult>> { (emailInputValue, response) ->
            when (response) {
                is NetworkResult.Success<*> -> {
                    // This cast assumes the success payload is a DsPrireRoAccountExistsResponse.
                    // Any other type throws.
                    val accountExistsResponse = response.data as DsPrireRoAccountExistsResponse
                    view.hideProgressBar()
                    view.showButton()

                    val accountExists = accountExistsResponse.exists
                    when {
                        accountExists -> view.showExistingAccount(emailInputValue)
                        else -> view.showNewAccount(emailInputValue)
                    }
                }

                is NetworkResult.Error -> {
                    // On error, the button comes back but no message is shown to the user.
                    response.exception.reportError()

                    view.hideProgressBar()
                    view.showButton()
                }

                is NetworkResult.Loading -> logDebug("checking account exists...")
            }
        }
    }

    override fun onCheckFailed() {
        view.hideProgressBar()
        view.showButton()
    }

    override fun onEmailTextChanged(emailInput: String) = updateButtonState()

    private fun updateButtonState() {
        // Proceeding requires a non-blank email, plus given consent only when the activation type
        // requires it.
        val canProceed = view.emailInputValue.isNotBlank() && (activationType.requireLegalConsent.not() || legalConsentGiven())
        if (canProceed) view.enableButton() else view.disableButton()
    }
}

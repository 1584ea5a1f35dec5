/*
 * Drives the account-login activation screen. start() prepares the view with policies when consent
 * is required, the email hint, the button text and any notices. Email edits and policy checkbox
 * clicks decide whether Continue is enabled. onContinueClicked checks the email and asks the
 * repository whether an account exists. The result, paired with the submitted email, goes to a
 * lazily created observer that restores the button and routes the view to the existing-account or
 * new-account path, or only logs on error. The progress bar replaces the button while a check
 * runs, and the button returns after success, error or a declined reopen event.
 */
package o

import android.util.Patterns
import androidx.lifecycle.Observer
import androidx.lifecycle.map
import com.prirero.android.activation.account.DsPrireRoAccountExistsResponse
import com.prirero.android.models.ActivationInfo
import com.prirero.android.models.result.NetworkResult
import app.BaseActivationPresenter as BaseAccountPresenter
import app.PresenterDependencies
import com.prirero.android.activation.account.AccountDataModel
import common.ActivationAccountLoginContract as AccountLoginContract
import common.AppLog

class AccountLoginPresenter private constructor(
    private val repository: AccountDataModel<*>,
    private val view: AccountLoginContract.View,
    dependencies: PresenterDependencies
) : BaseAccountPresenter(view, dependencies), AccountLoginContract.Presenter {
    /**
     * Resolved once at construction for the account-login type. Its consent flag, email
     * placeholder and notices drive start() and the button state.
     */
    private val activationType = activationTypeFor(ActivationInfo.Type.AccountLogin.id)

    constructor(repository: AccountDataModel<*>, view: AccountLoginContract.View) : this(repository, view, PresenterDependencies())

    override fun start() {
        // Policies are fetched and shown only when this activation type requires legal consent,
        // and an empty policy list adds nothing to the view.
        if (activationType.requireLegalConsent) {
            fetchPolicies()
            if (policies().isNotEmpty()) {
                view.addPrireRoPolicies(policies())
            }
        }

        view.apply {
            hideProgressBar()
            showButton()
            // Continue starts disabled until updateButtonState sees a non-blank email and, where
            // required, given consent.
            disableButton()
            displayEmailInputHint(
                localize(
                    activationType.emailPlaceholder
                        ?: "activation.account_login_screen.email_placeholder"
                )
            )
            displayButtonText(localize("general.continue"))
            activationType.noticesHtml
                ?.takeIf(String::isNotEmpty)
                ?.let { noticesHtml -> showNoticesHtml(translateHtml(noticesHtml, activationInfo.i18n)) }
        }
    }

    override fun onPolicyCheckBoxClicked() = updateButtonState()

    override fun onContinueClicked() {
        val emailInputValue = view.getEmailInputValue()
        when (NetworkStatus.isConnected()) {
            true -> {
                // The whole input must match the email pattern, so a blank or partial address
                // shows the field error and sends no request.
                if (Patterns.EMAIL_ADDRESS.matcher(emailInputValue).matches()) {
                    view.hideButton()
                    view.showProgressBar()
                    val response = repository
                        .checkExists(emailInputValue, loginSource(), loginSource()).map { Pair(emailInputValue, it) }
                    response.observe(view.getLifecycleOwner(), successHandler)
                } else {
                    view.showErrorOnEmailInputField(localize("account.email.invalid"))
                }
            }
            false -> view.showNoInternetDialog()
        }
    }

    private val successHandler by lazy {
        Observer<Pair<String, NetworkResult<*>>> { (emailInputValue, response) ->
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
                    AppLog.logError(response.exception)

                    view.hideProgressBar()
                    view.showButton()
                }

                is NetworkResult.Loading -> AppLog.logDebug("checking account exists...")
            }
        }
    }

    override fun onReopenEventDeclined() {
        view.hideProgressBar()
        view.showButton()
    }

    override fun onEmailChanged(emailInput: String) = updateButtonState()

    private fun updateButtonState() {
        // The email format is not checked here. If consent is not required, an input of "a"
        // enables the button, while a blank input disables it whatever the consent state.
        val canProceed = view.getEmailInputValue().isNotBlank() && (activationType.requireLegalConsent.not() || legalConsentGiven())
        if (canProceed) view.enableButton() else view.disableButton()
    }
}

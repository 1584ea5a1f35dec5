package app

import app.ActivationContract.ActivationView
import com.prirero.android.domain.data.model.node.NodeInfo
import com.prirero.android.legalrequirements.LegalRequirementsManager
import com.prirero.android.legalrequirements.data.LegalRequirement
import com.prirero.android.models.ActivationInfo
import kotlinx.coroutines.launch
import java.util.Locale
import common.ErrorLogger

/**
 * The public constructor takes its dependencies and legal-requirements manager from
 * AppDependencies. The private one accepts them directly.
 */
class ActivationPresenter private constructor(
    val view: ActivationView,
    dependencies: PresenterDependencies,
    private val legalRequirementsManager: LegalRequirementsManager
) : BasePresenter(view, dependencies), ActivationContract.Presenter {

    constructor(view: ActivationView) : this(
        view,
        AppDependencies.presenterDependencies,
        AppDependencies.legalRequirementsManager as LegalRequirementsManager
    )

    /**
     * Resolved once from the StandardPlus id. Every label in render() and the paxField used on
     * activation come from this value.
     */
    val activationType: ActivationInfo.ActivationType =
        findActivationType(ActivationInfo.Type.StandardPlus.id)

    override fun render() {
        prepareView()
        policies().let {
            if (it.isNotEmpty())
                view.addPrireRoPolicies(it)
        }

        // Each text uses a fixed localization key when the activation type leaves it null. Both
        // paths go through localize().
        view.displayTitleText(
            localize(
                activationType.title ?: "activation.event_login_screen.title"
            )
        )
        view.displayDescriptionText(
            localize(
                activationType.text ?: "activation.event_login_screen.text"
            )
        )
        view.displayEmailInputHint(
            localize(
                activationType.emailPlaceholder ?: "activation.event_login_screen.email_placeholder"
            )
        )
        view.displayPasswordInputHint(
            localize(
                activationType.passwordPlaceholder
                    ?: "activation.event_login_screen.password_placeholder"
            )
        )

        view.displayButtonText(
            localize(
                activationType.loginButtonTitle
                    ?: "activation.event_login_screen.login_button_title"
            )
        )

        view.hideProgressBar()
        // The button starts disabled. onStart() and each field change re-evaluate it through
        // updateLoginButton().
        view.disableButton()

        // Notices are shown only when present and non-empty. They are translated against
        // activationInfo.i18n.
        activationType.noticesHtml?.let {
            if (it.isNotEmpty()) view.showNoticesHtml(localizer.translate(it, activationInfo.i18n))
        }
    }

    override fun onStart() {
        updateLoginButton()
    }

    override fun onLoginClicked() {
        // When offline, no request is made and the button is restored at once. When online, the
        // progress bar replaces the button until a callback dialog or onLoginFailed() follows.
        if (NetworkUtils.isOnline()) {
            view.hideButton()
            view.showProgressBar()
            onLoginStarted()

            // Read once at click time, so all three callbacks use the same password even if the
            // field is edited meanwhile.
            val passwordInput = view.getPasswordInputValue()

            // There are three outcomes. Found requirements open the policy dialog. A failure is
            // logged and shows the back-end error dialog. No requirements goes on to the
            // already-activated check.
            legalRequirementsManager.getLegalRequirementsForBrandAndShortCode(
                brand(),
                ShortCodes.toShortCode(passwordInput),
                object : LegalRequirementsManager.LoadLegalRequirementsCallback {
                    override fun onDownloadSuccess(legalRequirements: ArrayList<LegalRequirement>) {
                        view.showEventPolicyDialog(passwordInput, legalRequirements)
                    }

                    override fun onDownloadFailed(error: Throwable) {
                        ErrorLogger.log(error.toString())

                        view.showBackEndErrorDialog(1721, null)
                    }

                    override fun onDownloadMissing() {
                        checkAlreadyActivated(passwordInput)
                    }
                },
                "ActivationPagePresenter"
            )
        } else {
            view.showNoInternetDialog()
            view.hideProgressBar()
            view.showButton()
        }
    }

    /**
     * Runs in the app-wide coroutine scope. The English locale makes upper-casing independent of
     * the device locale, so the lookup key is stable.
     */
    fun checkAlreadyActivated(password: String) {
        AppDependencies.appScope.launch {
            val isThisEventAlreadyActivated =
                AppDependencies.activatedEvents.isActivated(password.toUpperCase(Locale.ENGLISH))
            if (isThisEventAlreadyActivated) {
                // Missing strings become empty text rather than null.
                val title = localizer.getString("instantiation.already_activated") ?: ""
                val message =
                    localizer.getString("instantiation.reopen_activated_event") ?: ""
                view.showReopenEventDialog(password, title, message)
            } else {
                // The event is not yet activated, so it activates with this type's paxField and
                // the current email.
                val paxField = activationType.paxField
                val emailInput = view.getEmailInputValue()

                val data = NodeInfo.ActivationPlus(
                    paxField,
                    emailInput
                )
                view.activateWithActivationPlus(password, data)
            }
        }
    }

    override fun onEmailChanged(email: String) {
        checkAlreadyActivated(email)
    }

    override fun onFieldsChanged(text: String) {
        updateLoginButton()
    }

    override fun onPasswordChanged(password: String) {
        updateLoginButton()
    }

    override fun onLoginFailed() {
        view.hideProgressBar()
        view.showButton()
    }

    /**
     * Enabled only when both fields are non-blank (whitespace-only counts as blank) and
     * isFormValid() holds.
     */
    private fun updateLoginButton() {
        if (!(view.getEmailInputValue().isBlank() || view.getPasswordInputValue()
                .isBlank()) && isFormValid()
        ) {
            view.enableButton()
        } else {
            view.disableButton()
        }
    }
}

/*
 * Drives the event login page: render fills its texts from the StandardPlus activation type or
 * fallback keys and leaves the button disabled, and each field change re-runs the enable check.
 * When online, a login click hides the button, shows progress and asks the legal-requirements
 * manager about the code's short code. Found requirements open the policy dialog, a failure shows
 * an error, and none starts a coroutine that checks whether the event is already stored before
 * reopening or activating it. onLoginFailed returns the controls to their idle state.
 */
package app

import com.prirero.android.domain.data.model.node.NodeInfo
import com.prirero.android.legalrequirements.LegalRequirementsManager
import com.prirero.android.legalrequirements.data.LegalRequirement
import com.prirero.android.models.ActivationInfo
import kotlinx.coroutines.launch
import java.util.Locale
import common.ErrorLogger
import common.ActivationPageContract
import common.extractShortCode
import core.AppInfoHolder
import core.PrireRoApp
import o.SignUpView
import shared.NetworkInfo

/**
 * The event login page's presenter (the activation list's "standard_plus" page: an e-mail and the
 * event's code). The public constructor takes the app's dependencies and legal-requirements
 * manager. The private one accepts them directly.
 */
class EventLoginPresenter private constructor(
    val view: View,
    dependencies: PresenterDependencies,
    private val legalRequirementsManager: LegalRequirementsManager
) : BaseActivationPresenter(view, dependencies) {

    /** The event login page: an activation page with the account form's e-mail and password. */
    interface View : ActivationPageContract.ActivationPageView, SignUpView.AccountForm

    /**
     * Callers supply only the view; the chained constructor reads the legal-requirements manager
     * from this same PresenterDependencies instance.
     */
    constructor(view: View) : this(view, PresenterDependencies())

    private constructor(view: View, dependencies: PresenterDependencies) : this(
        view,
        dependencies,
        dependencies.legalRequirementsManager()
    )

    /**
     * Looked up once at construction and reused by render and checkAlreadyActivated.
     */
    val activationType: ActivationInfo.ActivationType =
        activationTypeFor(ActivationInfo.Type.StandardPlus.id)

    fun render() {
        // Fetch runs before policies() is read, and the view gets policies only when the list is
        // non-empty.
        fetchPolicies()
        policies().let {
            if (it.isNotEmpty())
                view.addPrireRoPolicies(it)
        }

        // Each text below uses the activation type's own value if present, otherwise a fixed
        // translation key, and either string goes through localize.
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

        // Render always leaves the button disabled; onStart's updateLoginButton decides whether it
        // becomes enabled.
        view.hideProgressBar()
        view.disableButton()

        // Notices are shown only when present and non-empty, translated with the activation info's
        // i18n data.
        activationType.noticesHtml?.let {
            if (it.isNotEmpty()) view.showNoticesHtml(translateHtml(it, activationInfo.i18n))
        }
    }

    fun onStart() {
        updateLoginButton()
    }

    fun onLoginClicked() {
        if (NetworkInfo.isOnline()) {
            view.hideButton()
            view.showProgressBar()
            onActivationStarted()

            // Read once and captured by the callback, so later edits to the field don't change
            // which code is used.
            val passwordInput = view.getPasswordInputValue()

            // The query uses the current brand and the short code extracted from the typed code;
            // exactly one of the three callbacks below decides what follows.
            legalRequirementsManager.getLegalRequirementsForBrandAndShortCode(
                AppInfoHolder.branding(),
                extractShortCode(passwordInput),
                object : LegalRequirementsManager.LoadLegalRequirementsCallback {
                    override fun onDownloadSuccess(legalRequirements: ArrayList<LegalRequirement>) {
                        view.showEventPolicyDialog(passwordInput, legalRequirements)
                    }

                    // This branch leaves the button hidden and the progress bar showing;
                    // onLoginFailed is what restores them.
                    override fun onDownloadFailed(error: Throwable) {
                        ErrorLogger.log(error.toString())

                        view.showBackEndErrorDialog(1721, null)
                    }

                    // When the manager reports nothing, the policy dialog is skipped and the flow
                    // goes straight to the duplicate check.
                    override fun onDownloadMissing() {
                        checkAlreadyActivated(passwordInput)
                    }
                },
                "ActivationPagePresenter"
            )
        } else {
            // Nothing was started on this path, so only the dialog is shown and the controls are
            // put in their idle state.
            view.showNoInternetDialog()
            view.hideProgressBar()
            view.showButton()
        }
    }

    fun checkAlreadyActivated(password: String) {
        // Runs in the app-wide scope, so the check isn't tied to this presenter's lifetime.
        PrireRoApp.composition.appScope().launch {
            val isThisEventAlreadyActivated =
                PrireRoApp.eventRepository().hasActCode(password.uppercase(Locale.ENGLISH))
            if (isThisEventAlreadyActivated) {
                // A missing translation shows its key.
                val title = localize("instantiation.already_activated")
                val message =
                    localize("instantiation.reopen_activated_event")
                // The dialog gets the code as typed, not the upper-cased form.
                view.showReopenEventDialog(password, title, message)
            } else {
                val paxField = activationType.paxField
                // The e-mail is read when the coroutine runs, not at click time.
                val emailInput = view.getEmailInputValue()

                val data = NodeInfo.ActivationPlus(
                    paxField,
                    emailInput
                )
                view.activateWithActivationPlus(password, data)
            }
        }
    }

    /**
     * The passed text is ignored here and in the two handlers below; updateLoginButton reads both
     * fields from the view.
     */
    fun onEmailChanged(email: String) {
        updateLoginButton()
    }

    fun onFieldsChanged(text: String) {
        updateLoginButton()
    }

    fun onPasswordChanged(password: String) {
        updateLoginButton()
    }

    /**
     * Undoes onLoginClicked's hidden button and spinner so the user can retry.
     */
    fun onLoginFailed() {
        view.hideProgressBar()
        view.showButton()
    }

    /**
     * Enabled only when both fields are non-blank (whitespace-only counts as blank) and
     * every legal requirement shown is accepted.
     */
    private fun updateLoginButton() {
        if (!(view.getEmailInputValue().isBlank() || view.getPasswordInputValue()
                .isBlank()) && canSubmit()
        ) {
            view.enableButton()
        } else {
            view.disableButton()
        }
    }
}

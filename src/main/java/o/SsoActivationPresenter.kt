/*
 * Fills the SSO activation screen and controls its button. load fetches the policies, shows them
 * and disables the button until consent is given, unless there are none or the type hides the
 * legal documents. It also sets the localized title, description and button text, with default
 * keys used when the type leaves them null, and shows any notices HTML. onConditionsChanged
 * updates the button to match consent. onActivateClicked records the login, marks activation as
 * started and opens the type's endpoint.
 */
package o

import app.BaseActivationPresenter
import app.PresenterDependencies
import com.prirero.android.models.ActivationInfo
import com.prirero.android.utils.analytics.properties.LoginProperty

/**
 * The SSO page's presenter (ActivationSsoFragment). The public constructor takes the app's dependencies.
 */
class SsoActivationPresenter private constructor(
        private val activationView: DevLogHandler.View,
        dependencies: PresenterDependencies
) : BaseActivationPresenter(activationView, dependencies), DevLogHandler.Presenter {

    /**
     * Uses a fresh PresenterDependencies for callers that supply only the view.
     */
    constructor(activationView: DevLogHandler.View) :
            this(activationView, PresenterDependencies())

    /**
     * Resolved once at construction from the SSO type id, then reused by every method.
     */
    private val activationType: ActivationInfo.ActivationType = activationTypeFor(ActivationInfo.Type.Sso.id)

    override fun load() {
        fetchPolicies()
        val legalDocs = policies()
        // Legal documents must be accepted before the button is enabled
        if (legalDocs.isEmpty() || activationType.hideLegals == true) {
            activationView.enableButton()
        } else {
            activationView.addPrireRoPolicies(legalDocs)
            activationView.disableButton()
        }

        activationView.displayTitleText(
                        localize(activationType.title ?: "activation.sso_login_screen.title")
        )
        activationView.displayDescriptionText(
                        localize(activationType.text ?: "activation.sso_login_screen.text")
        )
        activationView.displayButtonText(
                        localize(activationType.activationButtonTitle
                                        ?: "activation.sso_login_screen.activation_button_title")
        )

        // Notices are shown only when the HTML is present and non-empty, translated with the
        // activation info's i18n data.
        activationType.noticesHtml?.let { html ->
            if (html.isNotEmpty()) {
                activationView.showNoticesHtml(
                        translateHtml(html, activationInfo.i18n))
            }
        }
    }

    override fun onConditionsChanged() {
        // Checked again on each change, so withdrawing consent disables the button again.
        if (legalConsentGiven()) {
            activationView.enableButton()
        } else {
            activationView.disableButton()
        }
    }

    override fun onActivateClicked() {
        // The login is tracked as Ok and activation marked started before the endpoint URL is
        // opened.
        trackLogin(ActivationInfo.Type.Sso, LoginProperty.State.Ok, null)
        onActivationStarted()
        activationView.openActivationUrl(activationType.endpoint)
    }
}

package o

import com.prirero.android.models.ActivationInfo
import com.prirero.android.utils.analytics.properties.LoginProperty

/**
 * The public constructor takes dependencies from ServiceLocator.
 */
class SsoActivationPresenter private constructor(
        private val activationView: ActivationContract.ActivationView,
        dependencies: PresenterDependencies
) : BaseActivationPresenter(activationView, dependencies), ActivationContract.Presenter {

    constructor(activationView: ActivationContract.ActivationView) :
            this(activationView, ServiceLocator.activationDependencies())

    /**
     * Resolved once, when the presenter is created.
     */
    private val activationType: ActivationInfo.ActivationType = activationTypeFor(ActivationInfo.Type.Sso.id)

    override fun start() {
        initView()
        val legalDocs = BaseActivationPresenter.legalDocuments()
        // Legal documents must be accepted before the button is enabled
        if (legalDocs.isEmpty() || activationType.hideLegals == true) {
            activationView.enableButton()
        } else {
            activationView.addPrireRoPolicies(legalDocs)
            activationView.disableButton()
        }

        activationView.displayTitleText(
                        TextOverrides.resolve(
                                        activationType.title,
                                        "activation.sso_login_screen.title")
        )
        activationView.displayDescriptionText(
                        TextOverrides.resolve(
                                        activationType.text,
                                        "activation.sso_login_screen.text")
        )
        activationView.displayButtonText(
                        TextOverrides.resolve(
                                        activationType.activationButtonTitle,
                                        "activation.sso_login_screen.activation_button_title")
        )

        // Null or empty notices show nothing.
        activationType.noticesHtml?.let { html ->
            if (html.isNotEmpty()) {
                activationView.showNoticesHtml(
                        localizer.interpolate(
                                        html,
                                        BaseActivationPresenter.activationInfo.i18n))
            }
        }
    }

    override fun onConditionsChanged() {
        // Re-checked on every change, so withdrawing an acceptance disables the button again.
        if (conditionsAccepted()) {
            activationView.enableButton()
        } else {
            activationView.disableButton()
        }
    }

    override fun onActivateClicked() {
        // Tracked as Ok on click, before the SSO page opens, so this records the start of login
        // rather than its outcome.
        trackLogin(ActivationInfo.Type.Sso, LoginProperty.State.Ok, null)
        BaseActivationPresenter.onActivationStarted()
        activationView.openActivationUrl(activationType.endpoint)
    }
}

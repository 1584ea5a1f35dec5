package app

import com.prirero.android.legalrequirements.LegalRequirementsManager
import com.prirero.android.legalrequirements.data.LegalRequirement
import com.prirero.android.models.ActivationInfo
import com.prirero.android.utils.analytics.events.LoginEvent
import com.prirero.android.utils.analytics.properties.LoginProperty
import androidx.lifecycle.Observer
import com.prirero.android.activation.data.DsAccountLoginPasswordCheckResponse
import com.prirero.android.activation.data.PasswordDataModel
import com.prirero.android.activation.data.PasswordNetworkDataSource
import com.prirero.android.models.result.NetworkResult
import common.ActivationInfoSource
import common.ActivationPageContract
import com.samskivert.mustache.Mustache
import core.AppInfoHolder

/**
 * The base of the activation presenters: the activation settings (ActivationInfoSource's last
 * load), the page the user chose on the activation list, translations against the settings' i18n,
 * the brand's legal requirements and the login tracking.
 */
abstract class BaseActivationPresenter(
    private val pageView: ActivationPageContract.ActivationPageView,
    protected val dependencies: PresenterDependencies,
) {
    val activationInfo: ActivationInfo get() = ActivationInfoSource.current

    /** The chosen page when it has that type, else the first page of that type (or an empty one). */
    fun activationTypeFor(typeId: String): ActivationInfo.ActivationType {
        val pages = activationInfo.pages
        return pages.getOrNull(selectedPage)?.takeIf { it.type == typeId }
            ?: pages.firstOrNull { it.type == typeId }
            ?: ActivationInfo.ActivationType().also { it.type = typeId }
    }

    /** A key's translation (the settings' own i18n first); a text without one is itself. */
    fun localize(key: String?): String = dependencies.translator.translate(key, activationInfo.i18n)

    /** A notices HTML with the translations put into its {{key}} placeholders. */
    fun translateHtml(html: String, i18n: Map<String, Any?>): String =
        Mustache.compiler().defaultValue("").escapeHTML(false).compile(html).execute(i18n)

    /** The app's branding, the source the account calls name. */
    fun loginSource(): String = AppInfoHolder.branding()

    /** Opens the screen of the chosen activation page. */
    fun selectActivation(activationMethod: String, index: Int) {
        selectedPage = index
        when (activationMethod) {
            ActivationInfo.Type.Standard.id -> pageView.showActivationEmailLoginFragment()
            ActivationInfo.Type.StandardPlus.id -> pageView.showActivationEventLoginFragment()
            ActivationInfo.Type.AccountLogin.id -> pageView.showActivationAccountLoginLandingFragment()
            ActivationInfo.Type.PublicLogin.id -> pageView.showActivationPublicLoginFragment()
            ActivationInfo.Type.ThirdPartyLogin.id -> pageView.showActivationThirdPartyLoginFragment()
            ActivationInfo.Type.Sso.id -> pageView.showActivationSsoFragment()
        }
    }

    /** Loads the brand's legal requirements; policies() holds them once they arrive. */
    fun fetchPolicies() {
        dependencies.legalRequirementsManager().getLegalRequirementsForBrand(AppInfoHolder.branding(),
            object : LegalRequirementsManager.LoadLegalRequirementsCallback {
                override fun onDownloadSuccess(legalRequirements: ArrayList<LegalRequirement>) {
                    policies = legalRequirements
                    policiesFailed = false
                }

                override fun onDownloadFailed(error: Throwable) {
                    policiesFailed = true
                }

                override fun onDownloadMissing() {
                    policiesFailed = false
                }
            }, javaClass.simpleName)
    }

    /** Whether the page may go on: every legal requirement shown is accepted. */
    fun canSubmit(): Boolean = legalConsentGiven()

    /** The page may not go on yet: the user is told to accept the legal requirements (as the event policy dialog tells it). */
    fun handleNotReady() {
        pageView.showToastMessage(localize("login.legal_requirements.error"))
    }

    /** The accepted legal requirements are kept and the page's request has succeeded. */
    fun submit() {
        onActivationStarted()
        (this as ActivationContract.ActivationCallbacks).onRequestSucceeded()
    }

    /**
     * The brand's activation settings are in: its legal requirements load, then the page goes on
     * (onReadyToContinue), or hears that the request failed.
     */
    fun proceedAfterWrite() {
        val callbacks = this as ActivationContract.ActivationCallbacks
        dependencies.legalRequirementsManager().getLegalRequirementsForBrand(AppInfoHolder.branding(),
            object : LegalRequirementsManager.LoadLegalRequirementsCallback {
                override fun onDownloadSuccess(legalRequirements: ArrayList<LegalRequirement>) {
                    policies = legalRequirements
                    policiesFailed = false
                    callbacks.onReadyToContinue()
                }

                override fun onDownloadFailed(error: Throwable) {
                    callbacks.onRequestFailed()
                }

                override fun onDownloadMissing() {
                    policies = ArrayList()
                    policiesFailed = false
                    callbacks.onReadyToContinue()
                }
            }, javaClass.simpleName)
    }

    /** The brand's legal requirements loaded last. */
    fun policies(): ArrayList<LegalRequirement> = policies

    /** Whether the legal requirements loaded and every legal requirement shown is accepted. */
    fun legalConsentGiven(): Boolean = !policiesFailed && policies.all { it.isAccepted }

    /** An activation starts: the app's legal requirements the user accepted are kept (the sync sends their ids). */
    fun onActivationStarted() {
        dependencies.legalRequirementsManager().storeAppLegalRequirementsAcceptedIds(
            policies.filter { it.isAccepted }.map { it.id }.toSet())
    }

    /** Keeps the parameters of an invitation URL's query (name=value&...) that a login answered with. */
    fun applyUrlParams(query: String) {
        invitationParams = query.split('&').filter { '=' in it }
            .associate { it.substringBefore('=') to android.net.Uri.decode(it.substringAfter('=')) }
    }

    fun trackLogin(type: ActivationInfo.Type, state: LoginProperty.State, code: Int?) {
        dependencies.analyticsManager().trackEvent(LoginEvent(type, code?.toString(), state))
    }

    /** Logs a login of the page type that the settings name. */
    fun onActivationEvent(typeId: String?, state: LoginProperty.State, code: Int?) {
        ActivationInfo.Type.values().firstOrNull { it.id == typeId }?.let { trackLogin(it, state, code) }
    }

    /** Sends the password reset mail of the account; onPinSent or onPinSendFailed follow. */
    fun sendRecoverPassword(email: String, token: String) {
        val reset = PasswordDataModel(PasswordNetworkDataSource()).resetPassword(email, AppInfoHolder.scheme(), loginSource())
        reset.observeForever(object : Observer<NetworkResult<*>> {
            override fun onChanged(value: NetworkResult<*>) {
                if (value is NetworkResult.Loading) return
                reset.removeObserver(this)
                if (value is NetworkResult.Success) onPinSent() else onPinSendFailed()
            }
        })
    }

    /** A password page's focus change: the view id of the field being edited now (null: none). */
    fun processInput(focusedViewId: Int?) {
        focusedField = focusedViewId
    }

    /**
     * Checks a new password's strength with the backend; a password page shows the answer while
     * one of its fields is being edited.
     */
    fun applyText(password: String) {
        val check = PasswordDataModel(PasswordNetworkDataSource()).checkPasswordStrength(password)
        check.observeForever(object : Observer<NetworkResult<*>> {
            override fun onChanged(value: NetworkResult<*>) {
                if (value is NetworkResult.Loading) return
                check.removeObserver(this)
                val view = pageView as? PasswordDescriptionView
                if (view == null || focusedField == null) return
                if ((value as? NetworkResult.Success)?.data.let { it is DsAccountLoginPasswordCheckResponse && it.strong }) {
                    view.displayPasswordDescription(localize("account.password.strong"), android.R.color.holo_green_dark)
                } else {
                    view.displayPasswordDescription(localize("account.password.weak"), android.R.color.holo_red_dark)
                }
            }
        })
    }

    private var focusedField: Int? = null

    open fun onPinSent() {}

    open fun onPinSendFailed() {}

    companion object {
        /** The activation list's page the user chose (its index in ActivationInfo.pages). */
        @JvmStatic
        var selectedPage = 0

        /** The query parameters of the last invitation URL a login answered with. */
        @JvmStatic
        var invitationParams: Map<String, String> = emptyMap()
            private set

        @JvmStatic
        var policies: ArrayList<LegalRequirement> = ArrayList()
            private set

        /** Whether the last load of the legal requirements failed. */
        private var policiesFailed = false
    }
}

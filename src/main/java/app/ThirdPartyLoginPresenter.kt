/*
 * Drives a third-party login form: it builds inputs from the activation type's form, checks that
 * mandatory values are filled in, and submits them to the activation model. onViewReady must run
 * before onContinueClicked, because it fills the shared fields map that validation and submission
 * read. Each network result goes to the companion's onActivationResult. A loading result shows
 * progress. A success saves the account in tagKey and then either installs the single invitation
 * or opens the event list. An error tracks the failure and restores the button.
 */
package app

import com.prirero.android.activation.data.TplInvitationResponse
import com.prirero.android.domain.db.dto.DBAccount
import com.prirero.android.models.ActivationInfo
import com.prirero.android.models.result.NetworkResult
import com.prirero.android.utils.analytics.properties.LoginProperty
import kotlinx.coroutines.launch
import o.ImageTypeReader
import common.AppLog
import common.ScopeHolder
import o.ApiClient

/** The third-party login page's presenter (ActivationThirdPartyLoginFragment). */
class ThirdPartyLoginPresenter private constructor(
    override val view: FormActivationContract.View,
    private val tagKey: AccountStore,
    cp: PresenterDependencies
) : BaseActivationPresenter(view, cp), FormActivationContract.Presenter {

    /**
     * The public constructor takes the app's account store and dependencies; the private one takes them explicitly.
     */
    constructor(view: FormActivationContract.View) : this(
        view,
        AccountStore(),
        PresenterDependencies()
    )

    /**
     * Resolved once at construction; its form, texts, endpoint and notices drive every step below.
     */
    private val activationType = activationTypeFor(ActivationInfo.Type.ThirdPartyLogin.id)

    /**
     * Filled by onViewReady and read by onContinueClicked. Because it is a HashMap, later
     * iteration does not follow the sorted form order.
     */
    private val fields: HashMap<String, ActivationInfo.Field> = hashMapOf()

    override fun onViewReady() {
        // sortedBy compares the Field values themselves, and toMap keeps that order, so inputs are
        // added to the view in sorted order.
        val fieldList: Map<String, ActivationInfo.Field> = activationType.form
            .toList()
            .sortedBy { (_, v) -> v }
            .toMap()

        for ((name, field) in fieldList) {
            fields[name] = field

            // Only Select becomes a spinner with its values; every other parsed type becomes a
            // text input of that type.
            when (ActivationInfo.Field.FieldType.fromString(field.type)) {
                ActivationInfo.Field.FieldType.Select -> {
                    view.addSpinnerInputField(name, field.values, field.label)
                }
                else -> {
                    view.addTextInputField(
                        type = ActivationInfo.Field.FieldType.fromString(field.type),
                        fieldName = name,
                        fieldHint = field.placeholder
                    )
                }
            }
        }

        // Runs before policies() is read just below.
        fetchPolicies()

        // Show extra policies, if any, with the button disabled
        policies().run {
            // With policies shown, the button stays disabled until refreshButtonState finds legal
            // consent.
            if (isNotEmpty()) {
                view.addPrireRoPolicies(this)
                view.disableButton()
            } else {
                view.enableButton()
            }
        }

        // Finally, hide progressBar & show texts
        view.hideProgressBar()
        // Each text falls back to a fixed localization key when the activation type leaves it
        // null.
        view.displayTitleText(localize(activationType.title ?: "activation.tpl_login_screen.title"))
        view.displayDescriptionText(localize(activationType.text ?: "activation.tpl_login_screen.text"))
        view.displayButtonText(localize(activationType.continueLabel ?: "instantiation.continue_button_title"))

        // Notices appear only when non-null and non-empty, translated with activationInfo's i18n
        // table.
        activationType.noticesHtml?.let {
            if (it.isNotEmpty()) {
                val packageInfo = activationInfo
                val i18n = translateHtml(it, packageInfo.i18n)
                view.showNoticesHtml(i18n)
            }
        }
    }

    override fun onContinueClicked() {
        // Stops at the first blank mandatory field in map order, flags only that field and sends
        // nothing.
        for ((name, field) in fields) {
            val value = view.getValueFromViewWithTag(name)

            if (!field.optional && value.isBlank()) {
                view.showErrorOnTextInputFieldWithTag(name, localize("activation.mandatory_field_error"))
                return
            }
        }

        // Reached only when every mandatory field has a non-blank value.
        onActivationStarted()

        // Values are read again after validation, and optional blank fields are still sent.
        val fieldVals = hashMapOf<String, String>()
        fields.keys.forEach { fieldName ->
            val fieldValue = view.getValueFromViewWithTag(fieldName)
            fieldVals[fieldName] = fieldValue
        }

        activationType.endpoint?.let { endpoint ->
            if (endpoint.isNotEmpty()) {
                val apiKey = loginSource()
                // Each emitted result is handed to onActivationResult together with the endpoint
                // and the submitted values.
                ImageTypeReader.activationModel.activateViaThirdPartyLogin(endpoint, apiKey, fieldVals)
                    .observe(view.getLifecycleOwner()) { result ->
                        onActivationResult(this, endpoint, fieldVals, result)
                    }
            }
        }
    }

    override fun refreshButtonState() {
        // Tracks legalConsentGiven on every call.
        if (legalConsentGiven()) view.enableButton() else view.disableButton()
    }

    companion object {
        /**
         * Static, so the presenter is passed in explicitly; the apiKey parameter receives the
         * endpoint from onContinueClicked.
         */
        private fun onActivationResult(
            presenter: ThirdPartyLoginPresenter,
            apiKey: String,
            fields: Map<String, String>,
            result: NetworkResult<*>
        ) {
            when (result) {
                is NetworkResult.Loading -> {
                    AppLog.debug("loading thirdParty activation...")
                    presenter.view.hideButton()
                    presenter.view.showProgressBar()
                }

                is NetworkResult.Success -> {
                    // Assumes success data is a TplInvitationResponse; any other type throws
                    // ClassCastException.
                    val invResponse = result.data as TplInvitationResponse
                    presenter.trackLogin(ActivationInfo.Type.ThirdPartyLogin, LoginProperty.State.Ok, null)
                    presenter.view.showButton()
                    presenter.view.hideProgressBar()
                    // With an empty account name, success only restores the button and hides
                    // progress.
                    if (invResponse.accountName.isNotEmpty()) {
                        // Runs in ScopeHolder.scope rather than a view-bound scope.
                        ScopeHolder.scope.launch {
                            // Store the third-party account
                            val account = DBAccount(
                                id = invResponse.accountName,
                                type = DBAccount.Type.ThirdPartyClient,
                                endpoint = apiKey,
                                metaData = ApiClient.objectMapper().writeValueAsString(fields)
                            )

                            // Stored before navigation; metaData holds the field map serialized as
                            // a string, for example a map email to a@b.
                            presenter.tagKey.save(account)

                            // Pass on the query part of the invitation url, if there is a url
                            val invitationUrl = invResponse.url ?: ""
                            // For "x?a=1&b=2" this passes "a=1&b=2"; a url without "?" is passed
                            // whole.
                            if (invitationUrl.isNotEmpty()) presenter.applyUrlParams(invitationUrl.substringAfter("?"))

                            // A single invitation installs its event, otherwise the event list is shown
                            if (invResponse.invitations == null || invResponse.invitations.size != 1) {
                                presenter.view.showEventListFragment(invResponse.accountName)
                            } else {
                                presenter.view.installEvent(invResponse.invitations[0].actcode)
                            }
                        }
                    }
                }

                is NetworkResult.Error -> {
                    AppLog.error("thirdParty activation failed with: ${result.exception}")
                    val httpCode = result.httpCode
                    if (httpCode != null) {
                        // Status 401 maps to one tracking code and every other status to another,
                        // while the dialog shows the raw status.
                        val code = when (httpCode) {
                            401 -> 1704
                            else -> 1703
                        }

                        presenter.trackLogin(ActivationInfo.Type.ThirdPartyLogin, LoginProperty.State.Ko, code)
                        presenter.view.showBackEndErrorDialog(httpCode, null)
                    } else {
                        // Without an HTTP code, the failure is only tracked and no dialog is
                        // shown.
                        presenter.trackLogin(ActivationInfo.Type.ThirdPartyLogin, LoginProperty.State.Ko, null)
                    }
                    // Both error paths end by restoring the button and hiding progress.
                    presenter.view.showButton()
                    presenter.view.hideProgressBar()
                }
            }
        }
    }
}

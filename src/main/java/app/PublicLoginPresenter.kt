package app

import android.os.Bundle
import com.prirero.android.models.ActivationInfo
import com.prirero.android.models.result.NetworkResult
import com.prirero.android.utils.analytics.properties.LoginProperty
import common.ActivationPageContract
import o.ActivationView
import o.ImageTypeReader

/**
 * The public login page's presenter (ActivationPublicLoginFragment, the activation list's "publicLogin"
 * page). No presenter for it exists in the first commit; written from what the first commit gives the
 * page: its view (`o.ActivationView.FormActivationView`), its data path
 * (`ActivationDataModel.activateViaPublicLogin`) and the confirmation page's public form
 * (`EmailActivationPresenter`: `is_public_activation`, `public_login_params`, which a resend posts again).
 * The page's form is posted to its endpoint; once sent, the confirmation page opens for the e-mail given.
 */
class PublicLoginPresenter<V>(
    private val view: V,
    cp: PresenterDependencies = PresenterDependencies()
) : BaseActivationPresenter(view, cp) where V : ActivationPageContract.ActivationPageView, V : ActivationView.FormActivationView {

    private val activationType = activationTypeFor(ActivationInfo.Type.PublicLogin.id)

    private val fields: Map<String, ActivationInfo.Field> =
        activationType.form.toList().sortedBy { (_, field) -> field }.toMap()

    fun onViewReady() {
        for ((name, field) in fields) {
            val type = ActivationInfo.Field.FieldType.fromString(field.type)
            if (type == ActivationInfo.Field.FieldType.Select) {
                view.addSpinnerInputField(name, field.values, field.label ?: "")
            } else {
                view.addTextInputField(type, name, field.label ?: "", field.placeholder ?: "")
            }
        }
        fetchPolicies()
        policies().run {
            if (isNotEmpty()) {
                view.addPrireRoPolicies(this)
                view.disableButton()
            } else {
                view.enableButton()
            }
        }
        view.hideLoading()
        view.displayTitleText(localize(activationType.title ?: "activation.public_login_screen.title"))
        view.displayDescriptionText(localize(activationType.text ?: "activation.public_login_screen.text"))
        view.displayButtonText(localize(activationType.continueLabel ?: "instantiation.continue_button_title"))
        activationType.noticesHtml?.takeIf { it.isNotEmpty() }?.let {
            view.showNoticesHtml(translateHtml(it, activationInfo.i18n))
        }
    }

    fun refreshButtonState() {
        if (legalConsentGiven()) view.enableButton() else view.disableButton()
    }

    fun onContinueClicked() {
        val values = hashMapOf<String, String>()
        for ((name, field) in fields) {
            val value = view.getValueFromViewWithTag(name).orEmpty()
            // The page's view has no error per field: a blank required field is told in a toast.
            if (!field.optional && value.isBlank()) {
                view.showToastMessage(localize("activation.mandatory_field_error"))
                return
            }
            values[name] = value
        }
        val endpoint = activationType.endpoint?.takeIf { it.isNotEmpty() } ?: return
        onActivationStarted()
        view.showLoading()
        ImageTypeReader.activationModel.activateViaPublicLogin(endpoint, loginSource(), values)
            .observe(view.getLifecycleOwner()) { result ->
                when (result) {
                    is NetworkResult.Loading -> Unit
                    is NetworkResult.Success -> {
                        view.hideLoading()
                        trackLogin(ActivationInfo.Type.PublicLogin, LoginProperty.State.Ok, null)
                        view.showActivationSuccess(confirmation(values))
                    }
                    is NetworkResult.Error -> {
                        view.hideLoading()
                        trackLogin(ActivationInfo.Type.PublicLogin, LoginProperty.State.Ko, result.httpCode)
                        view.showActivationError()
                    }
                }
            }
    }

    /** The confirmation page in its public form: the e-mail field's address, the form to resend. */
    private fun confirmation(values: HashMap<String, String>) = Bundle().apply {
        val emailField = fields.entries.firstOrNull {
            ActivationInfo.Field.FieldType.fromString(it.value.type) == ActivationInfo.Field.FieldType.Email
        }?.key
        putString("title", localize(activationType.confirmationTitle ?: "activation.email_login_screen.confirmation_title"))
        putString("message", localize(activationType.confirmationText ?: "activation.email_login_screen.confirmation_text"))
        putString("user_email", emailField?.let { values[it] } ?: "")
        putString("button_text", localize(activationType.confirmationOpenEmailButton
            ?: "activation.email_login_screen.confirmation_open_email_button"))
        putString("question_text", localize(activationType.confirmationSecondaryText
            ?: "activation.email_login_screen.confirmation_secondary_text"))
        putString("resend_text", localize(activationType.confirmationSecondaryButtonTitle
            ?: "activation.email_login_screen.confirmation_secondary_button_title"))
        putBoolean("is_public_activation", true)
        putSerializable("public_login_params", values)
    }
}

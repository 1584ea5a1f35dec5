/*
 * Drives the e-mail activation form. loadForm reads the activation response from the arguments
 * bundle, has the view build one input per form field, and sets the title and button texts.
 * onFormChanged enables the button only while every required field is non-blank. When that holds,
 * submitForm collects the values by field key into a bundle for the confirmation screen. loadForm
 * must run first, since it fills the fields and token that the other calls read.
 */
package common

import android.os.Bundle
import com.prirero.android.activation.data.DsEmailActivationResponse
import com.prirero.android.models.ActivationInfo
import app.BaseActivationPresenter
import app.PresenterDependencies

/** The e-mail form page's presenter (ActivationEmailFormFragment). */
class EmailActivationPresenter private constructor(
    private val bundle: Bundle?,
    private val view: EmailFormContract.View,
    deps: PresenterDependencies,
) : BaseActivationPresenter(view, deps), EmailFormContract.Presenter {

    constructor(bundle: Bundle?, view: EmailFormContract.View) :
        this(bundle, view, PresenterDependencies())

    /**
     * Resolved once at construction for the Standard type; its optional texts override the default
     * localisation keys used below.
     */
    private val activationType: ActivationInfo.ActivationType =
        activationTypeFor(ActivationInfo.Type.Standard.id)
    /**
     * Keyed by field key, which is also the tag of the matching input view; a repeated loadForm
     * call adds to it without clearing it.
     */
    private var fields = HashMap<String, ActivationInfo.Field>()
    private var token = ""
    private var userEmail = ""

    override fun loadForm() {
        // Without a bundle, or without a response under this key, the whole method does nothing,
        // leaving the form empty and the token blank.
        bundle?.getParcelable<DsEmailActivationResponse>("email_activation_response_arg")?.let { emailActivationResponse ->
            token = emailActivationResponse.token
            // Reached only when the bundle is non-null; a missing e-mail entry yields an empty
            // string.
            userEmail = bundle!!.getString("email_user_arg", "")
            // The pairs are sorted with FieldOrderComparator, and toMap keeps that order, so
            // inputs reach the view in sorted order.
            val sortedFields = emailActivationResponse.form.toList()
                .sortedWith(FieldOrderComparator<Pair<String, ActivationInfo.Field>>())
                .toMap()

            sortedFields.forEach { (key, field) ->
                fields[key] = field
                // Select fields become spinners offering the field's values; every other type
                // becomes a text input of the parsed type.
                if (ActivationInfo.Field.FieldType.fromString(field.type) ==
                    ActivationInfo.Field.FieldType.Select) {
                    view.addSpinnerInputField(key, field.values, field.label)
                } else {
                    view.addTextInputField(
                        ActivationInfo.Field.FieldType.fromString(field.type),
                        key,
                        field.label,
                        field.placeholder
                    )
                }
            }

            // Starts disabled because required fields are still empty; onFormChanged enables it
            // once they are filled.
            view.disableButton()

            if (emailActivationResponse.createAccount) {
                view.displayTitleText(
                    localize(activationType.emailFormCreateTitle
                        ?: "activation.email_login_screen.email_form_create")
                )
            } else {
                view.displayTitleText(
                    localize(activationType.emailFormUpdateTitle
                        ?: "activation.email_login_screen.email_form_update")
                )
            }

            view.displayButtonText(localize("general.continue"))
        }
    }

    override fun submitForm() {
        if (isFormValid()) {
            val formValues = hashMapOf<String, String>()
            fields.keys.forEach { fieldKey ->
                formValues[fieldKey] = view.getValueFromViewWithTag(fieldKey)
            }
            val activationBundle = Bundle()
            val temporaryPinToken = token
            with(activationBundle) {
                putString(
                    "title",
                    localize(activationType.confirmationTitle
                        ?: "activation.email_login_screen.confirmation_title")
                )
                putString(
                    "message",
                    localize(activationType.confirmationText
                        ?: "activation.email_login_screen.confirmation_text")
                )
                putString("user_email", userEmail)
                putString(
                    "button_text",
                    localize(activationType.confirmationOpenEmailButton
                        ?: "activation.email_login_screen.confirmation_open_email_button")
                )
                putString(
                    "question_text",
                    localize(activationType.confirmationSecondaryText
                        ?: "activation.email_login_screen.confirmation_secondary_text")
                )
                putString(
                    "resend_text",
                    localize(activationType.confirmationSecondaryButtonTitle
                        ?: "activation.email_login_screen.confirmation_secondary_button_title")
                )
                putBoolean(
                    "is_account_activation",
                    false
                )
                // The token saved by loadForm is passed on here; it stays blank if loadForm found
                // no response.
                putString(
                    "temporary_pin_token",
                    temporaryPinToken
                )
                putSerializable("form_values_arg", formValues)
            }
            view.showButton()
            view.showActivationSuccess(activationBundle)
        }
    }

    /**
     * Only non-optional fields can fail. For example, a required email field holding only spaces
     * returns false, while a blank optional name field does not. With no fields the result is
     * true.
     */
    private fun isFormValid(): Boolean {
        fields.forEach { (key, field) ->
            val containsEmptyRequiredValue =
                !field.optional && view.getValueFromViewWithTag(key).isBlank()
            if (containsEmptyRequiredValue) {
                return false
            }
        }
        return true
    }

    override fun onFormChanged() {
        if (isFormValid()) {
            view.enableButton()
        } else {
            view.disableButton()
        }
    }
}

/*
 * Lets the presenter, made in onCreate, build the form during onViewReady through the
 * add*InputField callbacks, read answers back with getValueFromViewWithTag, mark rejected fields
 * with showErrorOnTextInputFieldWithTag, and finish by calling installEvent. Text fields are keyed
 * by their tag and spinners by the tag's hashCode used as view id, so the same field name reaches
 * both kinds of field. Policy checkbox clicks make the presenter refresh the button state, and the
 * button acts only while enabled.
 */
package com.prirero.android.activation.thirdparty

import android.os.Bundle
import android.text.Html
import android.text.method.LinkMovementMethod
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import android.widget.LinearLayout
import android.widget.Spinner
import android.widget.TextView
import androidx.navigation.fragment.findNavController
import com.google.android.material.textfield.TextInputLayout
import com.reckitt.eventapp.R
import app.FormActivationContract
import app.ThirdPartyLoginPresenter
import com.prirero.android.activation.activationpage.ActivationPageFragment
import com.prirero.android.fragments.sync.SyncFragment
import com.prirero.android.fragments.sync.data.SyncParams
import com.prirero.android.legalrequirements.data.LegalRequirement
import com.prirero.android.models.ActivationInfo
import java.util.ArrayList

/**
 * The third-party login page (`to_fragment_third_party`, the activation list's "thirdPartyLogin"
 * page): the page's form, posted to the partner's login endpoint; one invitation activates its
 * event on the sync screen, several open the event list. Written for ThirdPartyLoginPresenter's
 * view; no class existed for the action.
 */
class ActivationThirdPartyLoginFragment : ActivationPageFragment(), FormActivationContract.View {

    private lateinit var presenter: FormActivationContract.Presenter
    private lateinit var formContainer: LinearLayout
    private lateinit var policyContainer: LinearLayout
    private lateinit var notices: TextView

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        presenter = ThirdPartyLoginPresenter(this)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val view = inflater.inflate(R.layout.fragment_third_party_login_activation, container, false)
        titleTextView = view.findViewById(R.id.title)
        descriptionTextView = view.findViewById(R.id.description)
        formContainer = view.findViewById(R.id.formContainer)
        policyContainer = view.findViewById(R.id.prireRoPolicyContainer)
        notices = view.findViewById(R.id.noticesHtml)
        button = view.findViewById(R.id.continueButton)
        progressBar = view.findViewById(R.id.progressBar)
        // onViewReady runs only after every view field is bound, because the form-building
        // callbacks write into formContainer and policyContainer.
        presenter.onViewReady()
        // Taps do nothing while isButtonEnabled is false, so onContinueClicked runs only once the
        // presenter has enabled the button.
        button.setOnClickListener { if (isButtonEnabled) presenter.onContinueClicked() }
        return view
    }

    override fun addTextInputField(type: ActivationInfo.Field.FieldType, fieldName: String, fieldHint: String) {
        // Text fields on this page get only a hint, placed in the field itself, with no separate
        // label above it.
        formContainer.addView(createTextInputField(type, fieldName, fieldHint))
    }

    override fun addSpinnerInputField(fieldName: String, values: List<ActivationInfo.Value>, label: String) {
        // Each spinner takes the hashCode of its field name as view id, which is how
        // getValueFromViewWithTag finds it again.
        formContainer.addView(createSpinnerInputField(fieldName, values, label))
    }

    /** A text field's text, or the text of a spinner's chosen value (spinners have the tag's hash as id). */
    override fun getValueFromViewWithTag(fieldName: String): String =
        formContainer.findViewWithTag<EditText>(fieldName)?.text?.toString()
            ?: (formContainer.findViewById<Spinner>(fieldName.hashCode())?.selectedItem as? ActivationInfo.Value)?.text.orEmpty()

    override fun showErrorOnTextInputFieldWithTag(fieldName: String, errorMessage: String) {
        (formContainer.findViewWithTag<EditText>(fieldName)?.parent?.parent as? TextInputLayout)?.error = errorMessage
    }

    override fun addPrireRoPolicies(legalRequirements: ArrayList<LegalRequirement>) {
        policyContainer.addView(createPrireRoPolicyView(legalRequirements))
    }

    override fun onPolicyCheckBoxClicked() {
        // A checkbox change alters no form value, so the presenter is asked directly to re-check
        // whether the button may be enabled.
        presenter.refreshButtonState()
    }

    override fun showNoticesHtml(html: String) {
        // Made visible only when notices exist; links in the compactly rendered HTML are tappable
        // through LinkMovementMethod.
        notices.visibility = View.VISIBLE
        notices.text = Html.fromHtml(html, Html.FROM_HTML_MODE_COMPACT)
        notices.movementMethod = LinkMovementMethod.getInstance()
    }

    override fun installEvent(activationCode: String) {
        // Opens the sync screen with the code, marked as an invitation and not opened from the
        // event list, with no extra arguments.
        findNavController().navigate(SyncFragment.navDirection(activationCode,
            SyncParams.openedFromEventList(false).isAnInvitation(true), null))
    }
}

package com.prirero.android.activation.publiclogin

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
import app.PublicLoginPresenter
import com.prirero.android.activation.activationpage.ActivationPageFragment
import com.prirero.android.legalrequirements.data.LegalRequirement
import com.prirero.android.models.ActivationInfo
import com.reckitt.eventapp.R
import internal.ServiceLocator
import o.ActivationView
import java.util.ArrayList

/**
 * The public login page (`to_fragment_public_login`, the activation list's "publicLogin" page): the
 * page's form (the first commit's `o.ActivationView.FormActivationView`), posted to the page's
 * endpoint; once sent, the e-mail confirmation page opens in its public form. No class existed for
 * the action; written like the third-party login page, whose layout it shows.
 */
class ActivationPublicLoginFragment : ActivationPageFragment(), ActivationView.FormActivationView {

    private lateinit var presenter: PublicLoginPresenter<ActivationPublicLoginFragment>
    private lateinit var formContainer: LinearLayout
    private lateinit var policyContainer: LinearLayout
    private lateinit var notices: TextView

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        presenter = PublicLoginPresenter(this)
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
        presenter.onViewReady()
        button.setOnClickListener { if (isButtonEnabled) presenter.onContinueClicked() }
        return view
    }

    override fun addTextInputField(fieldType: ActivationInfo.Field.FieldType, id: String, label: String, placeholder: String) {
        formContainer.addView(createTextInputFieldWithLabel(fieldType, id, label, placeholder))
    }

    override fun addSpinnerInputField(id: String, values: List<ActivationInfo.Value>, label: String) {
        formContainer.addView(createSpinnerInputField(id, values, label))
    }

    /** A text field's text, or the text of a spinner's chosen value (spinners have the tag's hash as id). */
    override fun getValueFromViewWithTag(id: String): String? =
        formContainer.findViewWithTag<EditText>(id)?.text?.toString()
            ?: (formContainer.findViewById<Spinner>(id.hashCode())?.selectedItem as? ActivationInfo.Value)?.text

    override fun showNoticesHtml(html: String?) {
        if (html.isNullOrEmpty()) return
        notices.visibility = View.VISIBLE
        notices.text = Html.fromHtml(html, Html.FROM_HTML_MODE_COMPACT)
        notices.movementMethod = LinkMovementMethod.getInstance()
    }

    override fun addPrireRoPolicies(legalRequirements: ArrayList<LegalRequirement>) {
        policyContainer.addView(createPrireRoPolicyView(legalRequirements))
    }

    override fun onPolicyCheckBoxClicked() {
        presenter.refreshButtonState()
    }

    override fun showActivationSuccess(bundle: Bundle) {
        showFragment(R.id.to_fragment_email_success, bundle, true, false)
    }

    /** The login was not sent: the general failure text (the view is given no details). */
    override fun showActivationError() {
        showToastMessage(ServiceLocator.getTrHelper().translate("general.operation_failed"))
    }

    override fun showLoading() {
        hideButton()
        showProgressBar()
    }

    override fun hideLoading() {
        hideProgressBar()
        showButton()
    }
}

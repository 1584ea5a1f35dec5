/*
 * Builds the sign-up page. onCreate hands the full name and e-mail from the arguments, empty when
 * absent, to a DefaultAppVersionProvider presenter. onCreateView then binds the base views, the
 * policy container and the notices text, routes the fields to that presenter and asks it to bind
 * the view. The presenter answers through the SignUpFormView methods: it adds the policy views and
 * shows the notices HTML. Once sign-up ends, it either opens the e-mail success page with the data
 * it builds or shows an error dialog.
 */
package com.prirero.android.activation.accountlogin.create

import android.os.Bundle
import android.text.Html
import android.text.method.LinkMovementMethod
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.TextView
import com.reckitt.eventapp.R
import com.prirero.android.activation.accountlogin.PasswordFormFragment
import com.prirero.android.fragments.AlertDialogFragment
import com.prirero.android.legalrequirements.data.LegalRequirement
import o.DefaultAppVersionProvider
import o.DefaultBuildSdkVersionProvider
import java.util.ArrayList

/**
 * The sign-up page (`to_fragment_account_create`, the account login page's "new account"): a
 * password for the e-mail, then the e-mail confirmation page in its account form. Written for
 * DefaultAppVersionProvider (the sign-up presenter); no class existed for the action.
 */
class ActivationAccountCreateFragment : PasswordFormFragment(), DefaultBuildSdkVersionProvider.SignUpFormView {

    private lateinit var presenter: DefaultBuildSdkVersionProvider.SignUpView
    private lateinit var policyContainer: LinearLayout
    private lateinit var notices: TextView

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        presenter = DefaultAppVersionProvider(arguments?.getString("full_name").orEmpty(),
            arguments?.getString("user_email").orEmpty(), this)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val view = inflater.inflate(R.layout.fragment_activation_account_create, container, false)
        titleTextView = view.findViewById(R.id.title)
        descriptionTextView = view.findViewById(R.id.description)
        policyContainer = view.findViewById(R.id.prireRoPolicyContainer)
        notices = view.findViewById(R.id.noticesHtml)
        button = view.findViewById(R.id.button)
        progressBar = view.findViewById(R.id.progressBar)
        // On every keystroke in the password field the typed text goes to onEmailChanged, then
        // onPasswordChanged runs, in that order.
        bindPasswordFields(view, { presenter.onEmailChanged(it); presenter.onPasswordChanged() },
            presenter::onPasswordConfirmChanged, presenter::onFocusChanged)
        // Called only after every view is assigned, because the presenter fills them.
        presenter.bindView()
        button.setOnClickListener { if (isButtonEnabled) presenter.onSignUpClicked() }
        return view
    }

    override fun addPrireRoPolicies(legalRequirements: ArrayList<LegalRequirement>) {
        // Each call appends another view and nothing clears the container, so repeated calls stack
        // policy views.
        policyContainer.addView(createPrireRoPolicyView(legalRequirements))
    }

    /**
     * A checkbox tap runs the same presenter step as a password edit, so both pass through the
     * same handling.
     */
    override fun onPolicyCheckBoxClicked() {
        presenter.onPasswordChanged()
    }

    override fun showNoticesHtml(html: String) {
        notices.visibility = View.VISIBLE
        // Compact mode parses the HTML; LinkMovementMethod makes its links respond to taps.
        notices.text = Html.fromHtml(html, Html.FROM_HTML_MODE_COMPACT)
        notices.movementMethod = LinkMovementMethod.getInstance()
    }

    override fun showActivationSuccess(activationData: Bundle) {
        showFragment(R.id.to_fragment_email_success, activationData, true, false)
    }

    /**
     * The strings are non-null here, unlike the password change page's dialog.
     */
    override fun showErrorDialog(title: String, message: String, labelPositiveButton: String) {
        AlertDialogFragment().apply {
            setTitle(title)
            setMessage(message)
            setSingleButton(labelPositiveButton)
        }.show(childFragmentManager, "sign_up_failed")
    }
}

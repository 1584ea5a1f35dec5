/*
 * Lets EventLoginPresenter, made in onCreate, hold the page's logic while the fragment binds views
 * from the binding and by id. render runs before the text listeners are attached, so any field
 * text set during render is not reported as an edit. Edits to the e-mail field go to
 * onFieldsChanged and edits to the code field go to onPasswordChanged; a policy checkbox click
 * re-runs onFieldsChanged with the current e-mail. The flow ends on the sync screen: plain after a
 * yes in the reopen dialog, or with the participant field and e-mail as extras.
 */
package com.prirero.android.activation.eventlogin

import android.content.DialogInterface
import android.os.Bundle
import android.text.Html
import android.text.method.LinkMovementMethod
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.TextView
import androidx.core.os.bundleOf
import androidx.core.widget.doOnTextChanged
import androidx.navigation.fragment.findNavController
import app.EventLoginPresenter
import com.google.android.material.button.MaterialButton
import com.google.android.material.textfield.TextInputLayout
import com.prirero.android.activation.activationpage.ActivationPageFragment
import com.prirero.android.databinding.FragmentActivationPageStandardPlusBinding
import com.prirero.android.dialogs.YesNoDialog
import com.prirero.android.domain.data.model.node.NodeInfo
import com.prirero.android.fragments.sync.SyncFragment
import com.prirero.android.fragments.sync.data.SyncParams
import com.prirero.android.legalrequirements.data.LegalRequirement
import com.reckitt.eventapp.R
import java.util.ArrayList

/**
 * The event login page (`to_fragment_event_login`, the activation list's "standardPlus" page): an
 * e-mail in the page's participant field and the event's code; the code's legal requirements, when
 * it has any, are accepted first, then the event activates. Written for EventLoginPresenter's view
 * and the page's binding; no class existed for the action.
 */
class ActivationEventLoginFragment : ActivationPageFragment(), EventLoginPresenter.View {

    private lateinit var presenter: EventLoginPresenter
    private lateinit var emailInput: TextInputLayout
    private lateinit var codeInput: TextInputLayout
    private lateinit var policyContainer: LinearLayout
    /**
     * Hidden until showNoticesHtml makes it visible.
     */
    private lateinit var notices: TextView

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        presenter = EventLoginPresenter(this)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val binding = FragmentActivationPageStandardPlusBinding.inflate(inflater, container, false)
        val root = binding.root
        titleTextView = root.findViewById(R.id.title)
        descriptionTextView = binding.instructionsTextView
        emailInput = binding.paxFieldTextInputLayout
        codeInput = binding.activationTextInputLayout
        policyContainer = root.findViewById(R.id.prireRoPolicyContainer)
        notices = root.findViewById(R.id.noticesHtml)
        progressBar = root.findViewById(R.id.progressBar)
        button = root.findViewById<MaterialButton>(R.id.button)
        // Called only after every view field is bound, since the presenter's view callbacks write
        // into them.
        presenter.render()
        emailInput.editText?.doOnTextChanged { text, _, _, _ -> presenter.onFieldsChanged(text.toString()) }
        codeInput.editText?.doOnTextChanged { text, _, _, _ -> presenter.onPasswordChanged(text.toString()) }
        // Taps do nothing while isButtonEnabled is false.
        button.setOnClickListener { if (isButtonEnabled) presenter.onLoginClicked() }
        return root
    }

    override fun onStart() {
        super.onStart()
        // Runs each time the page becomes visible again, for example when coming back from the
        // sync screen, not only on first display.
        presenter.onStart()
    }

    override fun getEmailInputValue(): String = emailInput.editText?.text.toString()

    override fun getPasswordInputValue(): String = codeInput.editText?.text.toString()

    /**
     * The hint is also set as the field's content description, so screen readers announce the
     * field's purpose.
     */
    override fun displayEmailInputHint(emailInputHint: String) {
        emailInput.hint = emailInputHint
        emailInput.editText?.contentDescription = emailInputHint
    }

    override fun displayPasswordInputHint(passwordInputHint: String) {
        codeInput.hint = passwordInputHint
        codeInput.editText?.contentDescription = passwordInputHint
    }

    override fun showNoticesHtml(html: String) {
        notices.visibility = View.VISIBLE
        // FROM_HTML_MODE_COMPACT renders block elements with single line breaks;
        // LinkMovementMethod on the next line makes the links tappable.
        notices.text = Html.fromHtml(html, Html.FROM_HTML_MODE_COMPACT)
        notices.movementMethod = LinkMovementMethod.getInstance()
    }

    override fun addPrireRoPolicies(legalRequirements: ArrayList<LegalRequirement>) {
        // Each call appends another policy view; nothing here clears the container first.
        policyContainer.addView(createPrireRoPolicyView(legalRequirements))
    }

    /**
     * A checkbox changes no text, so the presenter is prompted through the same path as an e-mail
     * edit, using the field's current value.
     */
    override fun onPolicyCheckBoxClicked() {
        presenter.onFieldsChanged(getEmailInputValue())
    }

    override fun showReopenEventDialog(activationCode: String, title: String, message: String) {
        // Yes opens the sync screen with the code and no extras; No reports a failed login to the
        // presenter.
        YesNoDialog().showSelf(childFragmentManager, title, message,
            DialogInterface.OnClickListener { _, _ -> openSync(activationCode) },
            DialogInterface.OnClickListener { _, _ -> presenter.onLoginFailed() })
    }

    /** The sync screen activates the code with the page's participant field and the e-mail given for it. */
    override fun activateWithActivationPlus(activationCode: String, activationPlus: NodeInfo.ActivationPlus) {
        // The two extras carry the participant field's name and the e-mail given for it to the
        // sync screen, next to the code.
        openSync(activationCode, bundleOf(SyncFragment.ARG_PAX_FIELD to activationPlus.paxField,
            SyncFragment.ARG_PAX_VALUE to activationPlus.email))
    }

    private fun openSync(activationCode: String, extras: Bundle? = null) {
        // Both entry paths mark the sync as not opened from the event list and not an invitation;
        // extras stay null when there is no participant data.
        findNavController().navigate(SyncFragment.navDirection(activationCode,
            SyncParams.openedFromEventList(false).isAnInvitation(false), extras))
    }
}

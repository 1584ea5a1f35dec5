/*
 * Lets the presenter, made in onCreate, fill the page's texts and policies once the binding's
 * views are assigned, and start activation when the enabled button is tapped. It answers with
 * openActivationUrl, which navigates to the custom tab destination. Policy checkbox clicks reach
 * the presenter as onConditionsChanged, so it can re-check the activation conditions.
 */
package com.prirero.android.activation.sso

import android.net.Uri
import android.os.Bundle
import android.text.Html
import android.text.method.LinkMovementMethod
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.TextView
import androidx.core.os.bundleOf
import androidx.navigation.fragment.NavHostFragment
import com.google.android.material.button.MaterialButton
import com.reckitt.eventapp.R
import com.prirero.android.activation.activationpage.ActivationPageFragment
import com.prirero.android.databinding.FragmentSsoActivationBinding
import com.prirero.android.legalrequirements.data.LegalRequirement
import com.prirero.android.utils.fragments.ChromeCustomTabsNavigator
import o.DevLogHandler
import o.SsoActivationPresenter
import java.util.ArrayList

/**
 * The SSO page (`to_fragment_sso`, the activation list's "sso" page): its texts, the brand's
 * policies, and a button that opens the page's SSO endpoint in a custom tab (the `custom_tab`
 * destination). Written for SsoActivationPresenter's view; no class existed for the action.
 */
class ActivationSsoFragment : ActivationPageFragment(), DevLogHandler.View {

    private lateinit var presenter: DevLogHandler.Presenter
    private lateinit var policyContainer: LinearLayout
    private lateinit var notices: TextView

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        presenter = SsoActivationPresenter(this)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val binding = FragmentSsoActivationBinding.inflate(inflater, container, false)
        titleTextView = binding.title
        descriptionTextView = binding.description
        // The layout's button is cast to MaterialButton; a view of any other type throws
        // ClassCastException here.
        button = binding.button as MaterialButton
        policyContainer = binding.prireRoPolicyContainer
        notices = binding.noticesHtml
        // load runs after every field is assigned, because the presenter answers through the view
        // methods that use them.
        presenter.load()
        // Taps are ignored while isButtonEnabled is false.
        button.setOnClickListener { if (isButtonEnabled) presenter.onActivateClicked() }
        return binding.root
    }

    override fun openActivationUrl(endPoint: String) {
        // The endpoint is parsed into a Uri and handed to the custom_tab destination under
        // URI_KEY; Uri.parse does no validation, so a malformed endpoint still navigates.
        NavHostFragment.findNavController(this).navigate(R.id.custom_tab,
            bundleOf(ChromeCustomTabsNavigator.URI_KEY to Uri.parse(endPoint)))
    }

    override fun showNoticesHtml(html: String) {
        // Made visible only when notices exist; the HTML is rendered compactly and
        // LinkMovementMethod makes its links tappable.
        notices.visibility = View.VISIBLE
        notices.text = Html.fromHtml(html, Html.FROM_HTML_MODE_COMPACT)
        notices.movementMethod = LinkMovementMethod.getInstance()
    }

    override fun addPrireRoPolicies(legalRequirements: ArrayList<LegalRequirement>) {
        // Each call appends another policy view to the container.
        policyContainer.addView(createPrireRoPolicyView(legalRequirements))
    }

    override fun onPolicyCheckBoxClicked() {
        presenter.onConditionsChanged()
    }
}

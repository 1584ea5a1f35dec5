package com.prirero.android.activation.accountlogin.landing

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import com.reckitt.eventapp.R
import com.prirero.android.activation.activationpage.ActivationPageFragment
import o.AccountLoginLandingContract
import o.NoOpSystemInfoProvider

/**
 * The account login landing page (`to_fragment_account_login_landing`, the activation list's
 * "accountLogin" page): a magic link by e-mail (the e-mail page in its account form) or a manual
 * login (the account login page). Written for NoOpSystemInfoProvider's view; no class existed for it.
 */
class ActivationAccountLoginLandingFragment : ActivationPageFragment(), AccountLoginLandingContract.View {

    private lateinit var presenter: AccountLoginLandingContract.Presenter
    private lateinit var loginManually: TextView

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        presenter = NoOpSystemInfoProvider(this)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val view = inflater.inflate(R.layout.fragment_activation_account_login_landing, container, false)
        titleTextView = view.findViewById(R.id.title)
        descriptionTextView = view.findViewById(R.id.description)
        button = view.findViewById(R.id.button)
        loginManually = view.findViewById(R.id.loginManuallyTextView)
        presenter.setupView()
        button.setOnClickListener { if (isButtonEnabled) presenter.showActivationEmail() }
        loginManually.setOnClickListener { presenter.showAccountLogin() }
        return view
    }

    override fun displayLoginManuallyText(string: String) {
        loginManually.text = string
    }

    override fun showActivationEmailFragment(bundle: Bundle) {
        showFragment(R.id.to_fragment_email_login, bundle, true, false)
    }

    override fun showActivationAccountLoginFragment() {
        showFragment(R.id.to_fragment_account_login, null, true, false)
    }
}

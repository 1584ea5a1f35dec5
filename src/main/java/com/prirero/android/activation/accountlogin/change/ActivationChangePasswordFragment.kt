/*
 * Builds the password change page. onCreate makes a ChangePasswordPresenter around the reset token
 * from the arguments. onCreateView then fills the base page's views, routes the password fields to
 * that presenter and lets it set the page up. The presenter drives the page back through this
 * class: the password form methods, an error dialog on failure, and the account login page once
 * the change succeeds.
 */
package com.prirero.android.activation.accountlogin.change

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.reckitt.eventapp.R
import com.prirero.android.activation.accountlogin.PasswordFormFragment
import com.prirero.android.fragments.AlertDialogFragment
import o.ChangePasswordContract
import o.ChangePasswordPresenter

/**
 * The password change page (`to_fragment_change_password`): a password-reset link
 * (`password-reset?resetPasswordToken=…`, AccountLoginPasswordRecoveryIntent) opens it with the
 * link's token; the new password is saved with it, then the account login page opens. Written for
 * ChangePasswordPresenter's view; no class existed for it.
 */
class ActivationChangePasswordFragment : PasswordFormFragment(), ChangePasswordContract.View {

    private lateinit var presenter: ChangePasswordContract.Presenter

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // A missing argument yields an empty token, not null; the presenter is made here so it
        // exists before onCreateView uses it.
        presenter = ChangePasswordPresenter(arguments?.getString(RESET_TOKEN_ARG).orEmpty(), this)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val view = inflater.inflate(R.layout.fragment_activation_change_password, container, false)
        titleTextView = view.findViewById(R.id.title)
        descriptionTextView = view.findViewById(R.id.description)
        button = view.findViewById(R.id.button)
        progressBar = view.findViewById(R.id.progressBar)
        // The confirmation callback drops the typed text and only signals that the field changed.
        bindPasswordFields(view, presenter::onPasswordInputChanged, { presenter.onPasswordConfirmationChanged() }, presenter::onPasswordChanged)
        // Runs after every view is assigned, since the presenter writes into them.
        presenter.initView()
        // Taps while isButtonEnabled is false are ignored.
        button.setOnClickListener { if (isButtonEnabled) presenter.onButtonClicked() }
        return view
    }

    /**
     * Null texts become empty strings, so the dialog always gets a title, message and button
     * label.
     */
    override fun showErrorDialog(title: String?, message: String?, positiveButtonLabel: String?) {
        AlertDialogFragment().apply {
            setTitle(title.orEmpty())
            setMessage(message.orEmpty())
            setSingleButton(positiveButtonLabel.orEmpty())
        }.show(childFragmentManager, "change_password_failed")
    }

    override fun showAccountLoginFragment() {
        showFragment(R.id.to_fragment_account_login, null, false, true)
    }

    companion object {
        const val RESET_TOKEN_ARG = "reset_token"
    }
}

/*
 * Builds the password recovery page on the account login layout. It reads the e-mail from the
 * arguments, passes it twice to ResetPasswordPresenter, and asks the presenter to show the page
 * after inflating. E-mail edits and button taps go to the presenter. The presenter answers through
 * ResetPasswordView: it fills and hints the e-mail field, marks it with an error, and opens the
 * e-mail success page with the bundle it builds.
 */
package com.prirero.android.activation.accountlogin.recover

import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.google.android.material.textfield.TextInputLayout
import com.reckitt.eventapp.R
import com.prirero.android.activation.accountlogin.password.ActivationAccountPasswordFragment.Companion.USER_EMAIL_ARG
import com.prirero.android.activation.activationpage.ActivationPageFragment
import o.ResetPasswordActions
import o.ResetPasswordPresenter
import o.ResetPasswordView

/**
 * The password recovery page (`to_fragment_password_recover`, the password page's "forgot" link):
 * sends the account's reset mail, then opens the e-mail confirmation page in its recovery form.
 * Written for ResetPasswordPresenter's view; it shows the account login page's layout.
 */
class ActivationPasswordRecoverFragment : ActivationPageFragment(), ResetPasswordView {

    private lateinit var presenter: ResetPasswordActions
    private lateinit var emailTextInput: TextInputLayout

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val email = arguments?.getString(USER_EMAIL_ARG).orEmpty()
        // The same e-mail value fills both constructor parameters; a missing argument gives an
        // empty string.
        presenter = ResetPasswordPresenter(email, email, this)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        // Only the e-mail field, button and progress bar are bound; no title or description views
        // are set on this page.
        val view = inflater.inflate(R.layout.fragment_activation_accounts_login, null).apply {
            emailTextInput = findViewById(R.id.emailTextInput)
            this@ActivationPasswordRecoverFragment.button = findViewById(R.id.button)
            progressBar = findViewById(R.id.progressBar)
        }
        // Runs before the text listener is attached, so an e-mail the presenter writes during show
        // is not reported back through onEmailChanged.
        presenter.show()
        button.setOnClickListener { if (isButtonEnabled) presenter.onSubmitClicked() }
        // Only onTextChanged forwards, with the field's full text on each change; the other two
        // callbacks do nothing.
        emailTextInput.editText?.addTextChangedListener(object : TextWatcher {
            override fun onTextChanged(s: CharSequence, start: Int, before: Int, count: Int) {
                presenter.onEmailChanged(s.toString())
            }

            override fun beforeTextChanged(s: CharSequence, start: Int, count: Int, after: Int) {}

            override fun afterTextChanged(s: Editable) {}
        })
        return view
    }

    /**
     * Reads the field at call time.
     */
    override val emailInputValue: String get() = emailTextInput.editText?.text.toString()

    override fun setEmailInputValue(email: String) {
        emailTextInput.editText?.setText(email)
    }

    override fun displayEmailInputHint(hint: String) {
        emailTextInput.hint = hint
    }

    override fun showErrorOnEmailInputField(errorMessage: String) {
        // Error display is switched on before the message is set; nothing here switches it off
        // again.
        emailTextInput.isErrorEnabled = true
        emailTextInput.error = errorMessage
    }

    /**
     * The bundle comes from the presenter and is passed through unchanged.
     */
    override fun showRecoverSuccess(arguments: Bundle) {
        showFragment(R.id.to_fragment_email_success, arguments, true, false)
    }
}

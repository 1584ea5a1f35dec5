package com.prirero.android.activation.accountlogin.change

import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.core.content.ContextCompat
import com.google.android.material.textfield.TextInputLayout
import com.reckitt.eventapp.R
import com.prirero.android.activation.activationpage.ActivationPageFragment
import com.prirero.android.fragments.AlertDialogFragment
import o.ChangePasswordContract
import o.ChangePasswordPresenter

/**
 * The password change page (`to_fragment_change_password`): a password-reset link
 * (`password-reset?resetPasswordToken=…`, AccountLoginPasswordRecoveryIntent) opens it with the
 * link's token; the new password is saved with it, then the account login page opens. Written for
 * ChangePasswordPresenter's view; no class existed for it.
 */
class ActivationChangePasswordFragment : ActivationPageFragment(), ChangePasswordContract.View {

    private lateinit var presenter: ChangePasswordContract.Presenter
    private lateinit var passwordInput: TextInputLayout
    private lateinit var confirmationInput: TextInputLayout
    private lateinit var passwordDescription: TextView
    private lateinit var confirmMatch: TextView

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        presenter = ChangePasswordPresenter(arguments?.getString(RESET_TOKEN_ARG).orEmpty(), this)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val view = inflater.inflate(R.layout.fragment_activation_change_password, container, false)
        titleTextView = view.findViewById(R.id.title)
        descriptionTextView = view.findViewById(R.id.description)
        passwordInput = view.findViewById(R.id.passwordTextInput)
        confirmationInput = view.findViewById(R.id.passwordConfirmationTextInput)
        passwordDescription = view.findViewById(R.id.passwordDescription)
        confirmMatch = view.findViewById(R.id.passwordConfirmMatch)
        button = view.findViewById(R.id.button)
        progressBar = view.findViewById(R.id.progressBar)
        presenter.initView()
        button.setOnClickListener { if (isButtonEnabled) presenter.onButtonClicked() }
        passwordInput.editText?.addTextChangedListener(watcher { presenter.onPasswordInputChanged(it) })
        confirmationInput.editText?.addTextChangedListener(watcher { presenter.onPasswordConfirmationChanged() })
        val focus = View.OnFocusChangeListener { field, hasFocus -> presenter.onPasswordChanged(if (hasFocus) field.id else null) }
        passwordInput.editText?.onFocusChangeListener = focus
        confirmationInput.editText?.onFocusChangeListener = focus
        return view
    }

    private fun watcher(changed: (String) -> Unit) = object : TextWatcher {
        override fun onTextChanged(s: CharSequence, start: Int, before: Int, count: Int) = changed(s.toString())

        override fun beforeTextChanged(s: CharSequence, start: Int, count: Int, after: Int) {}

        override fun afterTextChanged(s: Editable) {}
    }

    override val passwordInputValue: String get() = passwordInput.editText?.text.toString()

    override val passwordConfirmationInputValue: String get() = confirmationInput.editText?.text.toString()

    override fun displayPasswordInputHint(passwordInputHint: String) {
        passwordInput.hint = passwordInputHint
    }

    override fun displayPasswordConfirmationInputHint(passwordConfirmationInputHint: String) {
        confirmationInput.hint = passwordConfirmationInputHint
    }

    override fun displayPasswordConfirmMatch(message: String) {
        confirmMatch.text = message
    }

    override fun displayPasswordConfirmNotMatch(message: String) {
        confirmMatch.text = message
    }

    override fun displayPasswordDescription(description: String, colorCode: Int) {
        passwordDescription.text = description
        passwordDescription.setTextColor(ContextCompat.getColor(requireContext(), colorCode))
    }

    override fun showErrorDialog(title: String?, message: String?, positiveButtonLabel: String?) {
        AlertDialogFragment().apply {
            setTitle(title.orEmpty())
            setMessage(message.orEmpty())
            setSingleButton(positiveButtonLabel.orEmpty())
        }.show(childFragmentManager, "change_password_failed")
    }

    override fun showAccountLoginFragment() {
        showFragment(R.id.to_fragment_account_login_landing, null, false, true)
    }

    companion object {
        const val RESET_TOKEN_ARG = "reset_token"
    }
}

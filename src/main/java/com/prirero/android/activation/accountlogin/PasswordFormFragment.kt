package com.prirero.android.activation.accountlogin

import android.text.Editable
import android.text.TextWatcher
import android.view.View
import android.widget.TextView
import androidx.core.content.ContextCompat
import com.google.android.material.textfield.TextInputLayout
import com.reckitt.eventapp.R
import app.PasswordDescriptionView
import com.prirero.android.activation.activationpage.ActivationPageFragment

/** The password and confirmation fields of the password change and sign-up pages. */
abstract class PasswordFormFragment : ActivationPageFragment(), PasswordDescriptionView {
    private lateinit var passwordInput: TextInputLayout
    private lateinit var confirmationInput: TextInputLayout
    private lateinit var passwordDescription: TextView
    private lateinit var confirmMatch: TextView

    /** Finds the fields; typing and focus changes are told to the page's presenter. */
    protected fun bindPasswordFields(view: View, onPassword: (String) -> Unit, onConfirmation: (String) -> Unit, onFocus: (Int?) -> Unit) {
        passwordInput = view.findViewById(R.id.passwordTextInput)
        confirmationInput = view.findViewById(R.id.passwordConfirmationTextInput)
        passwordDescription = view.findViewById(R.id.passwordDescription)
        confirmMatch = view.findViewById(R.id.passwordConfirmMatch)
        passwordInput.editText?.addTextChangedListener(watcher(onPassword))
        confirmationInput.editText?.addTextChangedListener(watcher(onConfirmation))
        val focus = View.OnFocusChangeListener { field, hasFocus -> onFocus(if (hasFocus) field.id else null) }
        passwordInput.editText?.onFocusChangeListener = focus
        confirmationInput.editText?.onFocusChangeListener = focus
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
}

/*
 * Holds the password and confirmation fields that the password change and sign-up pages share, and
 * carries out PasswordDescriptionView by writing the presenter's hints, match messages and
 * strength description into them. A subclass calls bindPasswordFields while building its view,
 * passing three callbacks; from then on each edit hands the field's whole text to its callback,
 * and each focus change hands over the focused field's id, or null when a field loses focus. The
 * four views are lateinit, so every property and display method here throws until
 * bindPasswordFields has run.
 */
package com.prirero.android.activation.accountlogin

import android.view.View
import android.widget.TextView
import androidx.core.content.ContextCompat
import androidx.core.widget.doOnTextChanged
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
        passwordInput.editText?.doOnTextChanged { s, _, _, _ -> onPassword(s.toString()) }
        confirmationInput.editText?.doOnTextChanged { s, _, _, _ -> onConfirmation(s.toString()) }
        // One listener serves both fields, so moving from one field to the other reports a null
        // for the field left and the id of the field entered.
        val focus = View.OnFocusChangeListener { field, hasFocus -> onFocus(if (hasFocus) field.id else null) }
        passwordInput.editText?.onFocusChangeListener = focus
        confirmationInput.editText?.onFocusChangeListener = focus
    }

    /**
     * Reads the field's text at call time, so it always reflects what is typed now.
     */
    override val passwordInputValue: String get() = passwordInput.editText?.text.toString()

    override val passwordConfirmationInputValue: String get() = confirmationInput.editText?.text.toString()

    override fun displayPasswordInputHint(passwordInputHint: String) {
        passwordInput.hint = passwordInputHint
    }

    override fun displayPasswordConfirmationInputHint(passwordConfirmationInputHint: String) {
        confirmationInput.hint = passwordConfirmationInputHint
    }

    /**
     * Match and mismatch write to the same view with no styling change; only the presenter's
     * message tells them apart.
     */
    override fun displayPasswordConfirmMatch(message: String) {
        confirmMatch.text = message
    }

    override fun displayPasswordConfirmNotMatch(message: String) {
        confirmMatch.text = message
    }

    /**
     * colorCode is resolved as a color resource through requireContext, which throws if the
     * fragment is not attached.
     */
    override fun displayPasswordDescription(description: String, colorCode: Int) {
        passwordDescription.text = description
        passwordDescription.setTextColor(ContextCompat.getColor(requireContext(), colorCode))
    }
}

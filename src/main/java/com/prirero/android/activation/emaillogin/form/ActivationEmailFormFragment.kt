/*
 * Builds a form from the fields the presenter hands it, reports each edit back to the presenter,
 * and has the presenter submit when the enabled button is tapped. The presenter is made in
 * onCreate from the fragment arguments and is called again from onCreateView, so onCreate must run
 * first. Text fields are found by their tag and spinners by the tag's hashCode used as view id,
 * the same keys getValueFromViewWithTag reads back. On success, the confirmation page opens with
 * the bundle the presenter supplies.
 */
package com.prirero.android.activation.emaillogin.form

import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.AdapterView
import android.widget.EditText
import android.widget.LinearLayout
import android.widget.Spinner
import com.reckitt.eventapp.R
import com.prirero.android.activation.activationpage.ActivationPageFragment
import com.prirero.android.models.ActivationInfo
import common.EmailActivationPresenter
import common.EmailFormContract

/**
 * The e-mail form page (`to_fragment_email_form`): the e-mail activation page opens it when the
 * backend asks for a form before the PIN; once filled in, it opens the confirmation page.
 * Written for common.EmailActivationPresenter's view; no class existed for the action.
 */
class ActivationEmailFormFragment : ActivationPageFragment(), EmailFormContract.View {

    /**
     * Set only in onCreate; any view callback reached before that throws
     * UninitializedPropertyAccessException.
     */
    private lateinit var presenter: EmailFormContract.Presenter
    private lateinit var formContainer: LinearLayout

    /**
     * One watcher is shared by every text field, so a change in any field makes the presenter
     * re-check the whole form; only onTextChanged reacts.
     */
    private val fieldWatcher = object : TextWatcher {
        override fun onTextChanged(s: CharSequence, start: Int, before: Int, count: Int) = presenter.onFormChanged()

        override fun beforeTextChanged(s: CharSequence, start: Int, count: Int, after: Int) {}

        override fun afterTextChanged(s: Editable) {}
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        presenter = EmailActivationPresenter(arguments, this)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val view = inflater.inflate(R.layout.fragment_email_form_activation, container, false)
        titleTextView = view.findViewById(R.id.titleTextView)
        descriptionTextView = view.findViewById(R.id.descriptionTextView)
        formContainer = view.findViewById(R.id.formContainer)
        button = view.findViewById(R.id.button)
        // loadForm runs after every view field is bound, because the add*InputField callbacks
        // write into formContainer.
        presenter.loadForm()
        // Taps are ignored while isButtonEnabled is false, so submitForm runs only once the page
        // has enabled the button.
        button.setOnClickListener { if (isButtonEnabled) presenter.submitForm() }
        return view
    }

    override fun addTextInputField(fieldType: ActivationInfo.Field.FieldType, tag: String, label: String, placeholder: String) {
        formContainer.addView(createTextInputFieldWithLabel(fieldType, tag, label, placeholder))
        // The listener is attached after addView because findViewWithTag searches only views
        // already inside formContainer; if no EditText carries the tag, the ?. skips it and that
        // field's edits are never reported.
        formContainer.findViewWithTag<EditText>(tag)?.addTextChangedListener(fieldWatcher)
    }

    override fun addSpinnerInputField(tag: String, values: List<ActivationInfo.Value>, label: String) {
        formContainer.addView(createSpinnerInputField(tag, values, label))
        // Android also calls onItemSelected once for the initial selection when the spinner is
        // laid out, so the presenter can get a change with no user input.
        formContainer.findViewById<Spinner>(tag.hashCode())?.onItemSelectedListener = object : AdapterView.OnItemSelectedListener {
            override fun onItemSelected(parent: AdapterView<*>?, view: View?, position: Int, id: Long) = presenter.onFormChanged()

            override fun onNothingSelected(parent: AdapterView<*>?) {}
        }
    }

    /** A text field's text, or the text of a spinner's chosen value (spinners have the tag's hash as id). */
    override fun getValueFromViewWithTag(tag: String): String =
        formContainer.findViewWithTag<EditText>(tag)?.text?.toString()
            ?: (formContainer.findViewById<Spinner>(tag.hashCode())?.selectedItem as? ActivationInfo.Value)?.text.orEmpty()

    /**
     * Opens the confirmation page through the nav action, passing on the bundle built by the
     * presenter.
     */
    override fun showActivationSuccess(bundle: Bundle) {
        showFragment(R.id.to_fragment_email_success, bundle, true, false)
    }
}

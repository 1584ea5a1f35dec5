package com.prirero.android.activation.universal

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import android.widget.ImageView
import androidx.core.widget.doOnTextChanged
import app.ActivationContract
import app.ActivationPresenter
import com.prirero.android.activation.activationpage.ActivationPageFragment
import com.reckitt.eventapp.R

/**
 * The universal login page (`to_fragment_universal_login`; the landing page of an app in universal
 * app mode opens it): the user names the brand the app becomes, its activation settings load, then
 * its activation list (or its one page) opens. Written for ActivationPresenter's view; no class
 * existed for the action.
 */
class ActivationUniversalLoginFragment : ActivationPageFragment(), ActivationContract.ActivationView {

    private lateinit var presenter: ActivationContract.ActivationCallbacks
    private lateinit var image: ImageView
    private lateinit var brandingInput: EditText

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        presenter = ActivationPresenter(this)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val view = inflater.inflate(R.layout.fragment_activation_universal_login, container, false)
        image = view.findViewById(R.id.universalImage)
        titleTextView = view.findViewById(R.id.title)
        descriptionTextView = view.findViewById(R.id.description)
        brandingInput = view.findViewById(R.id.brandingInput)
        progressBar = view.findViewById(R.id.progressBar)
        button = view.findViewById(R.id.button)
        presenter.loadContent()
        brandingInput.doOnTextChanged { text, _, _, _ -> presenter.onInputChanged(text.toString()) }
        button.setOnClickListener { if (isButtonEnabled) presenter.onSubmitClicked() }
        return view
    }

    override fun displayImage() {
        image.visibility = View.VISIBLE
    }

    override fun displayBrandingInputHint(hint: String) {
        brandingInput.hint = hint
    }

    override fun displayBrandingDescription(description: String) {
        descriptionTextView.text = description
    }

    override fun getBrandingInputValue(): String = brandingInput.text.toString().trim()
}

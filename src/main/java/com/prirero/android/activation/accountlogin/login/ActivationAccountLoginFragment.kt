/*
 * Runs the email step of account activation: it collects an email, passes every change to a
 * presenter built on the app component's account login repository, and shows what the presenter
 * sends back (input hint, error, HTML notices and policy views). When showExistingAccount or
 * showNewAccount is called, it navigates to the password screen or the account creation screen,
 * passing the email under "user_email". The presenter is created in onCreate and started in
 * onCreateView only after every view field is bound. Listeners are attached in onStart, and the
 * current email is sent again in onResume.
 */
package com.prirero.android.activation.accountlogin.login

import android.content.DialogInterface
import android.os.Build
import android.os.Bundle
import android.text.Editable
import android.text.Html
import android.text.TextWatcher
import android.text.method.LinkMovementMethod
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.TextView
import androidx.core.os.bundleOf
import androidx.navigation.fragment.findNavController
import com.google.android.material.button.MaterialButton
import com.google.android.material.textfield.TextInputLayout
import com.reckitt.eventapp.R
import com.prirero.android.activation.activationpage.ActivationPageFragment
import com.prirero.android.dialogs.YesNoDialog
import com.prirero.android.fragments.sync.SyncFragment
import com.prirero.android.fragments.sync.data.SyncParams
import com.prirero.android.legalrequirements.data.LegalRequirement
import common.ActivationAccountLoginContract
import o.AccountLoginPresenter as ActivationAccountLoginPresenter
import common.AppComponentHolder
import java.util.ArrayList

class ActivationAccountLoginFragment : ActivationPageFragment(), ActivationAccountLoginContract.View {

    private lateinit var presenter: ActivationAccountLoginContract.Presenter
    private lateinit var emailTextInput: TextInputLayout
    private lateinit var prireRoPolicyContainer: LinearLayout
    private lateinit var noticesHtml: TextView

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // Built here so it exists before onCreateView calls start().
        presenter = ActivationAccountLoginPresenter(
            AppComponentHolder.Companion.component().accountLoginRepository(),
            this)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View {
        // Inflated with a null parent, so the container is not used to resolve the root's layout
        // params.
        val view = inflater.inflate(R.layout.fragment_activation_accounts_login, null).apply {
            emailTextInput = findViewById(R.id.emailTextInput)
            prireRoPolicyContainer = findViewById(R.id.prireRoPolicyContainer)
            val button = findViewById<MaterialButton>(R.id.button)
            // The local val shadows the inherited field, so the qualified this is needed to store
            // the button in the base class's button field.
            this@ActivationAccountLoginFragment.button = button
            progressBar = findViewById(R.id.progressBar)
            noticesHtml = findViewById(R.id.noticesHtml)
        }

        // Must follow the view binding above, since presenter callbacks such as
        // displayEmailInputHint touch the lateinit view fields and would throw if they were still
        // unset.
        presenter.start()

        return view
    }

    override fun onStart() {
        super.onStart()
        initListeners()
    }

    override fun onResume() {
        super.onResume()

        // Sends whatever text the field already holds, for example after returning from the
        // password screen, so the presenter's state matches the visible input.
        presenter.onEmailChanged(getEmailInputValue())
    }

    private fun initListeners() {
        button.setOnClickListener {
            // The click is only forwarded while the base class's isButtonEnabled flag is true.
            // Otherwise the button still receives taps, but they do nothing.
            if (isButtonEnabled) {
                presenter.onContinueClicked()
            }
        }
        emailTextInput.editText?.addTextChangedListener(object : TextWatcher {
            override fun onTextChanged(s: CharSequence, start: Int, before: Int, count: Int) {
                // Sends the whole current text on every edit, not just the changed range.
                presenter.onEmailChanged(s.toString())
            }

            override fun beforeTextChanged(s: CharSequence, start: Int, count: Int, after: Int) {
                // not needed
            }

            override fun afterTextChanged(s: Editable) {
                // not needed
            }
        })
    }

    override fun showNoticesHtml(html: String) {
        with(noticesHtml) {
            visibility = View.VISIBLE
            // The mode flag overload exists only from API 24. Older devices use the
            // single-argument form.
            text = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                Html.fromHtml(html, Html.FROM_HTML_MODE_COMPACT)
            } else {
                @Suppress("DEPRECATION")
                Html.fromHtml(html)
            }
            // Without this, links in the rendered notices are shown but cannot be tapped.
            movementMethod = LinkMovementMethod.getInstance()
        }
    }

    override fun getEmailInputValue(): String = emailTextInput.editText?.text.toString()

    override fun displayEmailInputHint(emailInputHint: String) {
        with(emailTextInput) {
            hint = emailInputHint
            editText?.contentDescription = emailInputHint
        }
    }

    override fun showErrorOnEmailInputField(errorMessage: String) {
        with(emailTextInput) {
            // Error display is switched on before the message is set so the text is shown under
            // the field.
            isErrorEnabled = true
            error = errorMessage
        }
    }

    override fun showExistingAccount(email: String) {
        showFragment(
            R.id.to_fragment_account_password,
            bundleOf(
                "user_email" to email,
            ),
            true,
            false)
    }

    override fun showNewAccount(email: String) {
        showFragment(
            R.id.to_fragment_account_create,
            bundleOf(
                "user_email" to email,
            ),
            true,
            false)
    }

    /**
     * Yes skips the presenter and syncs with the given activation code directly. No reports the
     * refusal to the presenter.
     */
    fun showReopenEventDialog(activationCode: String, title: String, message: String) {
        val positiveButtonListener =
            DialogInterface.OnClickListener { _, _ -> activateWithActivationCode(activationCode) }
        val negativeListener =
            DialogInterface.OnClickListener { _, _ -> presenter.onReopenEventDeclined() }

        YesNoDialog().showSelf(childFragmentManager,
            title,
            message,
            positiveButtonListener,
            negativeListener)
    }

    fun activateWithActivationCode(activationCode: String) {
        // The sync is flagged as neither opened from the event list nor an invitation.
        val syncParams = SyncParams.openedFromEventList(false).isAnInvitation(false)
        findNavController().navigate(SyncFragment.navDirection(activationCode,
            syncParams,
            null))
    }

    override fun addPrireRoPolicies(legalRequirements: ArrayList<LegalRequirement>) {
        // Each call appends another view. Views added by earlier calls stay in the container.
        prireRoPolicyContainer.addView(createPrireRoPolicyView(legalRequirements))
    }

    /**
     * Only forwards the click, so the checkbox state is handled by the presenter.
     */
    override fun onPolicyCheckBoxClicked() {
        presenter.onPolicyCheckBoxClicked()
    }
}

/*
 * Lets the presenter, built in onCreate from the token argument and the arguments bundle, drive
 * the page through the view methods below, which only set text and visibility. onCreateView binds
 * every view, wires the mail-app button, the resend label and the PIN field's Done action, and
 * then calls loadArguments before showContent. The resend countdown runs as a coroutine in the
 * view lifecycle's scope and is kept in countDown, so starting a new one first cancels the running
 * one. A typed PIN reaches the presenter only through the keyboard's Done action.
 */
package com.prirero.android.activation.emaillogin.success

import android.content.ActivityNotFoundException
import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.inputmethod.EditorInfo
import android.widget.EditText
import android.widget.ProgressBar
import android.widget.TextView
import androidx.core.content.ContextCompat
import androidx.lifecycle.lifecycleScope
import com.google.android.material.button.MaterialButton
import com.prirero.android.activation.activationpage.ActivationPageFragment
import com.reckitt.eventapp.R
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import o.EmailActivationContract
import o.EmailActivationPresenter

/**
 * The confirmation page of an e-mail activation (and of a password reset): the e-mail went out; its
 * button opens the mail app, the PIN from the mail is entered here, and the mail can be sent again
 * once the resend countdown (startResendCountDown) has run out.
 */
class ActivationEmailSuccessFragment : ActivationPageFragment(), EmailActivationContract.ActivationView {

    lateinit var presenter: EmailActivationContract.PresenterContract
    lateinit var resendTextView: TextView
    private lateinit var questionTextView: TextView
    private lateinit var pinLayout: View
    private lateinit var pinEditText: EditText
    private lateinit var invalidCodeTextView: TextView
    /**
     * The running resend countdown, or null before the first start; it is replaced on each start
     * and ends with the view lifecycle.
     */
    private var countDown: Job? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // A missing arguments bundle or a missing key gives an empty token rather than null.
        presenter = EmailActivationPresenter(arguments?.getString("temporary_pin_token").orEmpty(), arguments, this)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val view = inflater.inflate(R.layout.fragment_activation_email_success, container, false)
        titleTextView = view.findViewById(R.id.titleTextView)
        descriptionTextView = view.findViewById(R.id.descriptionTextView)
        button = view.findViewById<MaterialButton>(R.id.button)
        progressBar = view.findViewById<ProgressBar>(R.id.progressBar)
        questionTextView = view.findViewById(R.id.questionTextView)
        resendTextView = view.findViewById(R.id.resendTextView)
        pinLayout = view.findViewById(R.id.pinLayout)
        pinEditText = view.findViewById(R.id.pinEditText)
        invalidCodeTextView = view.findViewById(R.id.invalidCodeTextView)

        button.setOnClickListener { presenter.openEmailApp() }
        resendTextView.setOnClickListener { presenter.resendPin() }
        // Returns true, consuming the event, only for IME_ACTION_DONE, and only then passes the
        // field's text to validatePin; any other action returns false so default handling goes on.
        pinEditText.setOnEditorActionListener { v, actionId, _ ->
            (actionId == EditorInfo.IME_ACTION_DONE).also { if (it) presenter.validatePin(v.text) }
        }
        // Both calls come after every view is bound, because the presenter answers through the
        // view methods that touch these fields.
        presenter.loadArguments()
        presenter.showContent()
        return view
    }

    override fun showPinLayout() {
        pinLayout.visibility = View.VISIBLE
    }

    override fun showInvalidCodeLayout() {
        invalidCodeTextView.visibility = View.VISIBLE
    }

    override fun displayQuestionText(question: String) {
        questionTextView.text = question
    }

    override fun displayInvalidCodeText(invalidMessage: String) {
        invalidCodeTextView.text = invalidMessage
    }

    /**
     * The open-mail label is shown as the text of the page's main button.
     */
    override fun displayOpenEmailText(open: String) = displayButtonText(open)

    override fun startResendCountDown(label: String?, countDownStartSecond: Int) {
        // Cancelling first stops two countdowns from writing the resend label at the same time.
        countDown?.cancel()
        // Inside launch, the call resolves to the three-argument overload (seconds, this fragment,
        // label), not back to this method; a null label becomes empty, and the job is cancelled
        // when the view lifecycle ends.
        countDown = viewLifecycleOwner.lifecycleScope.launch { startResendCountDown(countDownStartSecond, this@ActivationEmailSuccessFragment, label.orEmpty()) }
    }

    override fun showResendText() {
        resendTextView.visibility = View.VISIBLE
    }

    override fun displayResendText(resend: String?) {
        resendTextView.text = resend
        // The colour is set again each time the text changes.
        resendTextView.setTextColor(ContextCompat.getColor(requireContext(), R.color.white))
    }

    override fun hideResendText() {
        resendTextView.visibility = View.GONE
    }

    override fun openEmailApp() {
        try {
            // ACTION_MAIN with CATEGORY_APP_EMAIL opens the mail app's main screen rather than a
            // compose window; FLAG_ACTIVITY_NEW_TASK starts it in its own task.
            startActivity(Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_APP_EMAIL).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK))
        } catch (e: ActivityNotFoundException) {
            // With no mail app installed, the exception's message, or an empty string when it has
            // none, is shown as a toast.
            showToastMessage(e.message.orEmpty())
        }
    }

    override fun clearPinFields(millisBeforeExecution: Long) {
        // Clearing is posted to the field's message queue, so with 1000 the wrong code stays
        // visible for one second before the field empties.
        pinEditText.postDelayed({ pinEditText.text = null }, millisBeforeExecution)
    }
}

/*
 * Shows the event lock's title, subtitle and two code fields, and leaves all checking to
 * LockPasswordValidator. The validator calls back through clearErrors, showError, showToastMessage
 * and hideView. Because the binding is lateinit and created in onCreateView, those callbacks throw
 * if they run before the view exists.
 */
package com.prirero.android.lock.event.set

import android.os.Bundle
import android.text.InputType
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Toast
import androidx.fragment.app.DialogFragment
import com.prirero.android.databinding.FragmentLockNewBinding
import com.prirero.android.lock.data.LockFieldType
import com.prirero.android.lock.data.LockType
import com.reckitt.eventapp.R
import core.EventHolder
import o.EventLockContract
import o.LockPasswordValidator

/**
 * The event lock's set-lock screen (o.EventLockManager opens it while the event has no stored
 * code): the lock's title and subtitle, a code and its confirmation; OK hands both to the
 * presenter (o.LockPasswordValidator), which checks and stores the code and closes the screen.
 */
class SetLockFragment : DialogFragment(), EventLockContract.View {

    private lateinit var binding: FragmentLockNewBinding
    /**
     * The presenter is created with the fragment and holds it as its view, so its callbacks reach
     * this instance.
     */
    private val presenter: EventLockContract.Presenter = LockPasswordValidator(this)

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setStyle(STYLE_NO_FRAME, R.style.Theme_PrireRo_Fullscreen)
        isCancelable = false
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        binding = FragmentLockNewBinding.inflate(inflater, container, false)
        // The event's lock properties may be null; then the title and subtitle stay empty and the
        // type check below gets null.
        val lock = EventHolder.current().event.eventLockProperties
        binding.lockTitle.text = lock?.lockTitle
        binding.lockDescription.text = lock?.lockSubtitle
        // A PIN lock switches both fields to a hidden numeric keyboard; other types keep the
        // layout's input type.
        if (LockType.fromValue(lock?.lockType) == LockType.PIN) {
            val digits = InputType.TYPE_CLASS_NUMBER or InputType.TYPE_NUMBER_VARIATION_PASSWORD
            binding.password.inputType = digits
            binding.passwordConfirm.inputType = digits
        }
        binding.okButton.setOnClickListener {
            presenter.savePassword(binding.password.text.toString(), binding.passwordConfirm.text.toString())
        }
        return binding.root
    }

    override fun clearErrors() {
        binding.passwordTextInputLayout.error = null
        binding.passwordConfirmTextInputLayout.error = null
    }

    /**
     * Errors for any field except the confirmation, OLD_PASSWORD included, go to the first code
     * field.
     */
    override fun showError(field: LockFieldType, message: String) {
        val layout = if (field == LockFieldType.CONFIRM_PASSWORD) binding.passwordConfirmTextInputLayout
        else binding.passwordTextInputLayout
        layout.error = message
    }

    override fun showToastMessage(message: String) {
        Toast.makeText(requireContext(), message, Toast.LENGTH_SHORT).show()
    }

    /** The code is set: the screen closes. */
    override fun hideView() {
        // Dismissing with state loss allowed lets the presenter close the screen after the
        // activity saved its state.
        dismissAllowingStateLoss()
    }

    companion object {
        @JvmStatic
        fun newInstance(): SetLockFragment = SetLockFragment()
    }
}

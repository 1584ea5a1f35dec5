package com.prirero.android.lock.event.show

import android.os.Bundle
import android.text.InputType
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.os.bundleOf
import androidx.fragment.app.DialogFragment
import androidx.navigation.NavOptions
import com.prirero.android.PrireRoActivity
import com.prirero.android.databinding.FragmentLockBinding
import com.prirero.android.lock.data.LockType
import com.prirero.android.lock.event.fingerprint.FingerprintDialog
import com.reckitt.eventapp.R
import core.EventHolder
import o.DebugEventLockHandler
import o.EventLockContract
import o.EventLockSession
import o.LockStore
import o.ScrollController

/**
 * The event lock's screen (o.EventLockManager opens it once the event has a stored code): the
 * lock's title and subtitle and a code field; OK hands the code to the presenter
 * (o.DebugEventLockHandler), which closes the screen on the right code, shows the attempts left on
 * a wrong one and leaves the event when none are left.
 */
class ShowLockFragment : DialogFragment(), ScrollController.FingerprintView {

    private lateinit var binding: FragmentLockBinding
    private lateinit var presenter: EventLockContract.EventLockListener
    private var showFingerprintDialogOnResume = false

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setStyle(STYLE_NO_FRAME, R.style.Theme_PrireRo_Fullscreen)
        isCancelable = false
        presenter = DebugEventLockHandler(LockStore, EventHolder.current().event, this)
        presenter.onCreate()
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        binding = FragmentLockBinding.inflate(inflater, container, false)
        val lock = EventHolder.current().event.eventLockProperties
        binding.lockTitle.text = lock?.lockTitle
        binding.lockDescription.text = lock?.lockSubtitle
        if (LockType.fromValue(lock?.lockType) == LockType.PIN) {
            binding.password.inputType = InputType.TYPE_CLASS_NUMBER or InputType.TYPE_NUMBER_VARIATION_PASSWORD
        }
        binding.okButton.setOnClickListener {
            presenter.onPasswordEntered(binding.password.text.toString())
        }
        return binding.root
    }

    override fun onResume() {
        super.onResume()
        presenter.onResume()
        if (showFingerprintDialogOnResume && childFragmentManager.findFragmentByTag("fingerprint_dialog") == null) {
            FingerprintDialog().show(childFragmentManager)
        }
    }

    override fun showFingerprintDialogOnResume(shouldShow: Boolean) {
        showFingerprintDialogOnResume = shouldShow
    }

    override fun disableFingerprintAuth() {
        showFingerprintDialogOnResume = false
    }

    override fun showError(message: String) {
        binding.passwordTextInputLayout.error = message
    }

    /** The lock is open: the screen closes, and stays closed in this run. */
    override fun hideView() {
        EventLockSession.Holder.instance().onUnlocked()
        dismissAllowingStateLoss()
    }

    /**
     * The event was left: the event list opens, told that it came from the lock (it closes the
     * lock once another event is chosen).
     */
    override fun showEventList() {
        (activity as? PrireRoActivity)?.navController?.navigate(
            R.id.to_fragment_event_list, bundleOf("openEventListFromEventLock" to true),
            NavOptions.Builder().setPopUpTo(R.id.nav_graph, true).build()
        )
    }

    companion object {
        @JvmStatic
        fun newInstance(): ShowLockFragment = ShowLockFragment()
    }
}

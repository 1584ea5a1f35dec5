/*
 * Shows a non-cancelable fingerprint prompt whose icon and hint views are handed to a
 * FingerprintAuthCallback. That callback reports a recognized finger through onAuthenticated to
 * the presenter. onResume starts authentication only after setCryptoObject has been called and
 * only on a device with hardware and enrolled fingerprints. onPause and hide stop it by marking
 * the callback locked and then cancelling and clearing its signal. The master password button
 * calls hide, which also dismisses the dialog even after state was saved.
 */
package com.prirero.android.lock.app.fingerprint

import android.content.Context
import android.hardware.fingerprint.FingerprintManager
import android.os.Bundle
import android.os.CancellationSignal
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.ImageView
import android.widget.TextView
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import com.reckitt.eventapp.R
import internal.TrHelper
import o.FingerprintAuthCallback
import o.FingerprintContract
import o.FingerprintPresenter
import o.LockPreferences

/**
 * The app lock's fingerprint prompt, shown over the app lock screen (its parent fragment).
 * Declared nowhere in the first commit; written from the lock screen's calls, the app lock's
 * FingerprintPresenter (which unlocks the parent on a recognized finger) and the app lock form of
 * FingerprintAuthCallback, on the fingerprint dialog's layout. "Enter master password" closes it.
 */
class FingerprintDialog : DialogFragment(), FingerprintContract.View, FingerprintAuthCallback.Listener {

    private val strings = TrHelper.getInstance()
    /**
     * Set through setCryptoObject before the dialog resumes; while it is null, onResume starts no
     * authentication.
     */
    private var cryptoObject: FingerprintManager.CryptoObject? = null
    private var fingerprintCallback: FingerprintAuthCallback? = null
    private var presenter: FingerprintContract.Presenter? = null

    /**
     * Gives the presenter the fragment this dialog is nested in; requireParentFragment throws if
     * the dialog was shown without a parent fragment.
     */
    override val parentView: Fragment
        get() = requireParentFragment()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setStyle(STYLE_NORMAL, android.R.style.Theme_Material_Light_Dialog)
        presenter = FingerprintPresenter(LockPreferences(), this)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        dialog?.setTitle(strings.translate("app_lock.label.fingerprint"))
        // Not cancelable, so back and outside taps do not close it.
        isCancelable = false
        val rootView = inflater.inflate(R.layout.dialog_fingerprint, container, false)
        val hintView = rootView.findViewById<TextView>(R.id.fingerprintHint)
        hintView.text = strings.translate("app_lock.label.touch_sensor")
        rootView.findViewById<Button>(R.id.use_master_button).apply {
            text = strings.translate("app_lock.label.enter_master_password")
            setOnClickListener { hide() }
        }
        val manager = requireContext().getSystemService(Context.FINGERPRINT_SERVICE) as FingerprintManager
        val callback = FingerprintAuthCallback(manager, rootView.findViewById<ImageView>(R.id.fingerprintIcon), hintView, this, 0)
        fingerprintCallback = callback
        val alert = rootView.findViewById<TextView>(R.id.noFingerprintAlertTextView)
        // Without hardware or an enrolled finger, the alert asks the user to set one up in the
        // system, and onResume then skips authentication too.
        if (manager.isHardwareDetected && manager.hasEnrolledFingerprints()) {
            alert.visibility = View.GONE
        } else {
            alert.text = strings.translate("app_lock.error.fingerprint_setup_android")
            alert.visibility = View.VISIBLE
        }
        return rootView
    }

    override fun onResume() {
        super.onResume()
        val crypto = cryptoObject ?: return
        val callback = fingerprintCallback ?: return
        if (callback.fingerprintManager.isHardwareDetected && callback.fingerprintManager.hasEnrolledFingerprints()) {
            val signal = CancellationSignal()
            // A fresh signal is made on each resume because onPause cancels and drops the previous
            // one; it is stored on the callback so onPause and hide can cancel it.
            callback.cancellationSignal = signal
            callback.locked = false
            callback.fingerprintManager.authenticate(crypto, signal, 0, callback, null)
            callback.iconView.get()?.setImageResource(R.drawable.ic_fp_40px)
        }
    }

    override fun onPause() {
        super.onPause()
        // Only an authentication in progress, marked by a stored signal, is cancelled; clearing
        // the signal makes a second onPause or hide do nothing.
        fingerprintCallback?.let { callback ->
            callback.cancellationSignal?.let {
                callback.locked = true
                it.cancel()
                callback.cancellationSignal = null
            }
        }
    }

    override fun onAuthenticated() {
        presenter?.onFingerprintRecognized()
    }

    /**
     * Errors leave the dialog open, so the user can try again or use the master password.
     */
    override fun onError() {}

    override fun setCryptoObject(cryptoObject: FingerprintManager.CryptoObject) {
        this.cryptoObject = cryptoObject
    }

    override fun show(fragmentManager: FragmentManager) {
        show(fragmentManager, "fingerprint_dialog")
    }

    /**
     * Cancels in the same way as onPause before dismissing; dismissing with state loss allowed
     * works even after the host has saved its state.
     */
    override fun hide() {
        fingerprintCallback?.let { callback ->
            callback.cancellationSignal?.let {
                callback.locked = true
                it.cancel()
                callback.cancellationSignal = null
            }
        }
        dismissAllowingStateLoss()
    }

    companion object {
        @JvmStatic
        fun newInstance(): FingerprintDialog = FingerprintDialog()
    }
}

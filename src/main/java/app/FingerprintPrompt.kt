/*
 * Declares a progress callback, plus nested contracts for a host that takes a crypto object and
 * can hide, and a completion listener.
 */
package app

import android.hardware.fingerprint.FingerprintManager
import androidx.fragment.app.Fragment

interface FingerprintPrompt {

    interface Host {

        val parentView: Fragment

        fun setCryptoObject(cryptoObject: FingerprintManager.CryptoObject)

        fun hide()
    }

    interface Listener {

        fun onComplete()
    }

    fun onProgress(progress: Float)
}

package app

import android.hardware.fingerprint.FingerprintManager

import androidx.compose.foundation.MutatePriority
import androidx.fragment.app.FragmentManager

/**
 * Runs a mutation block with a given priority.
 */
interface PriorityMutator {
    /**
     * The block is suspending and runs with MutateScope as its receiver.
     */
    suspend fun mutate(priority: MutatePriority, block: suspend MutateScope.() -> Unit)

    /**
     * Interface to abstract the fingerprint prompt
     */
    interface FingerprintPrompt {
        fun setCryptoObject(cryptoObject: FingerprintManager.CryptoObject)
        fun show(fragmentManager: FragmentManager)
    }

    /**
     * Declares no members.
     */
    interface Marker
}

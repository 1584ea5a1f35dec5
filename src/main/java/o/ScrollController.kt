package o

import androidx.compose.foundation.MutatePriority
import androidx.compose.foundation.gestures.ScrollScope

interface ScrollController {

	/**
	 * No member of ScrollController refers to Listener or FingerprintView.
	 */
	interface Listener {
		fun onStart()
		fun onStop()
		fun onMessage(text: String)
	}

	interface FingerprintView {
		fun disableFingerprintAuth()
		fun hideView()
		fun showEventList()
		fun showError(message: String)
		fun showFingerprintDialogOnResume(shouldShow: Boolean)
	}

	/**
	 * Calls [block] with a [ScrollScope] at the given [scrollPriority].
	 */
	suspend fun scroll(
		scrollPriority: MutatePriority,
		block: suspend ScrollScope.() -> Unit
	)

	/**
	 * Tells if there is an ongoing scroll operation.
	 */
	fun isScrollInProgress(): Boolean

    /**
     * Unlike scroll, this call is not suspending and takes no priority.
     */
    fun dispatchRawDelta(delta: Float): Float

}

/*
 * Builds PrireRoActivity and saves lock settings with fingerprint use off and one attempt left. It
 * then adds a dismissible LockHost fragment with a no-op Prompt child under the tag
 * fingerprint_dialog. A recognized fingerprint reported to FingerprintPresenter must hide the
 * prompt, turn fingerprint use on, set the attempts to -1, dismiss the host and mark the app
 * unlocked.
 */
package o

import android.app.Application
import android.hardware.fingerprint.FingerprintManager
import android.widget.FrameLayout
import androidx.fragment.app.Fragment
import app.LockSettings
import com.prirero.android.PrireRoActivity
import core.PreferencesProvider
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

// The app lock's screen (ShowLockFragment, which hosts the fingerprint prompt) stops at its onCreate check, see
// README; here a lock screen that can be dismissed hosts the prompt in the launcher activity.
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class FingerprintUnlockTest {

    /**
     * dismiss removes the host synchronously, then notifies the listener with the activity
     * captured beforehand, since requireActivity would throw once the fragment is detached.
     */
    class LockHost : Fragment(), LockScreen.DismissibleParent {
        override fun onCreateView(i: android.view.LayoutInflater, c: android.view.ViewGroup?, s: android.os.Bundle?) =
            FrameLayout(requireContext()).apply { id = 0x7e000001 }

        override fun dismiss(listener: LockScreen.DismissibleParent.DismissListener) {
            val activity = requireActivity() as PrireRoActivity
            parentFragmentManager.beginTransaction().remove(this).commitNow()
            listener.onDismissed(activity)
        }
    }

    /**
     * Records only that hide was called and ignores showing and the crypto object. parentView
     * resolves to the fragment it was added under.
     */
    class Prompt : Fragment(), FingerprintContract.View {
        var hidden = false
        override val parentView: Fragment get() = requireParentFragment()
        override fun setCryptoObject(cryptoObject: FingerprintManager.CryptoObject) {}
        override fun show(fragmentManager: androidx.fragment.app.FragmentManager) {}
        override fun hide() { hidden = true }
    }

    @Test
    fun aRecognizedFingerprintOpensTheAppLockAndIsRemembered() {
        Robolectric.buildActivity(PrireRoActivity::class.java).setup().use { controller ->
            val activity = controller.get()
            val store = LockPreferences()
            store.saveUserData(LockSettings("secret", false), object : LockStore.Callback<LockSettings> {})
            // Written to the appLockPreferences file that the final assertions read back.
            PreferencesProvider.getPreferences("appLockPreferences").edit().putInt("appLeftAttempts", 1).apply()
            val host = LockHost()
            activity.supportFragmentManager.beginTransaction().add(host, "lock").commitNow()
            val prompt = Prompt()
            // Added as a child of the host so that requireParentFragment resolves to the LockHost.
            host.childFragmentManager.beginTransaction().add(prompt, "fingerprint_dialog").commitNow()

            // no AndroidKeyStore here: the presenter logs that and gives the prompt no crypto object
            FingerprintPresenter(store, prompt).onFingerprintRecognized()

            assertTrue(prompt.hidden)
            assertTrue(store.userData!!.useFingerprint)
            assertEquals(-1, PreferencesProvider.getPreferences("appLockPreferences").getInt("appLeftAttempts", 0))
            // Either state counts as dismissed, depending on whether the removal has completed.
            assertTrue(host.isRemoving || !host.isAdded)
            assertTrue(AppLockState.isUnlocked)
        }
    }
}

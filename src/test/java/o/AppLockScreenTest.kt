/*
 * Exercises the app lock UI on a Robolectric launcher activity. One test confirms that showing
 * ShowLockFragment fails inside its onCreate. The others step around that failure in one of two
 * ways. Some load app_lock.json into the LockHolder, attach the fragment without creating it and
 * inject its presenter by reflection. Others host EditLockDialog or FingerprintDialog under
 * LockHost, a blank fragment that acts as the dismissible parent. Texts are asserted as their
 * keys, such as app_lock.label.enter_master_password, and attempts are read from the
 * appLockPreferences file.
 */
package o

import android.app.Application
import android.content.DialogInterface
import android.os.Looper
import android.widget.FrameLayout
import androidx.fragment.app.Fragment
import app.AppLockDependencies
import app.LockSettings
import com.google.android.material.textfield.TextInputLayout
import com.prirero.android.PrireRoActivity
import com.prirero.android.lock.app.edit.EditLockDialog
import com.prirero.android.lock.app.fingerprint.FingerprintDialog
import com.prirero.android.lock.app.show.ShowLockFragment
import com.prirero.android.lock.data.LockProperties
import com.prirero.android.utils.ObjectMapperFactory
import com.reckitt.eventapp.R
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import ui.PasswordField

// The app lock screen's onCreate runs the integrity checks through hidden tables and stops there by
// design; its dialogs are tested behind it, over a lock screen of the test's own that can be dismissed
// (as the app lock screen is), with app_lock.json's properties as o.LockHolder keeps them once loaded.
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class AppLockScreenTest {

    /**
     * A plain FrameLayout host whose only job is to be the parent the dialogs dismiss through.
     */
    class LockHost : Fragment(), LockScreen.DismissibleParent {
        override fun onCreateView(i: android.view.LayoutInflater, c: android.view.ViewGroup?, s: android.os.Bundle?) =
            FrameLayout(requireContext())

        /**
         * The activity is taken before removal because requireActivity throws once the fragment is
         * detached; commitNow removes the host at once so isAdded is false when the listener runs.
         */
        override fun dismiss(listener: LockScreen.DismissibleParent.DismissListener) {
            val activity = requireActivity() as PrireRoActivity
            parentFragmentManager.beginTransaction().remove(this).commitNow()
            listener.onDismissed(activity)
        }
    }

    @Test
    fun showingTheAppLockStopsAtItsIntegrityCheck() {
        Robolectric.buildActivity(PrireRoActivity::class.java).setup().use { controller ->
            val manager = controller.get().supportFragmentManager
            // runCatching keeps the failure so its type and stack can be checked.
            val failure = runCatching {
                ShowLockFragment.newInstance().show(manager, "app_lock_fragment")
                manager.executePendingTransactions()
            }.exceptionOrNull()
            // the first check's class name is decrypted from an emptied table: nothing to read
            assertTrue(failure is StringIndexOutOfBoundsException)
            // The failure must come from ShowLockFragment.onCreate itself, not from the show
            // transaction around it.
            assertTrue(failure!!.stackTrace.any { it.className == ShowLockFragment::class.java.name && it.methodName == "onCreate" })
        }
    }

    @Test
    fun behindItsCheckTheScreenShowsItsTextsAndAWrongCodesAttemptsLeft() {
        Robolectric.buildActivity(PrireRoActivity::class.java).setup().use { controller ->
            val activity = controller.get()
            (AppLockDependencies.lockStore() as LockHolder).lockProperties = ObjectMapperFactory.getObjectMapper()
                .readValue(activity.assets.open("app_lock.json"), LockProperties::class.java)
            LockPreferences().saveUserData(LockSettings("1234", false), object : LockStore.Callback<LockSettings> {})
            // Attached but not created (onCreate is where the check runs); its presenter made as onCreate makes it.
            val screen = ShowLockFragment.newInstance()
            // Max lifecycle INITIALIZED attaches the fragment without calling onCreate, so the
            // check never runs; the view and resume are then driven by hand.
            activity.supportFragmentManager.beginTransaction().add(screen, "app_lock_fragment")
                .setMaxLifecycle(screen, androidx.lifecycle.Lifecycle.State.INITIALIZED).commitNow()
            // The private presenter field is set by reflection because onCreate, which would make
            // it, is skipped.
            ShowLockFragment::class.java.getDeclaredField("presenter").apply { isAccessible = true }
                .set(screen, app.AppLockPresenter(screen))
            val view = screen.onCreateView(activity.layoutInflater, null, null)!!
            screen.onResume()

            val field = view.findViewById<TextInputLayout>(R.id.passwordTextInputLayout)
            val menu = view.findViewById<androidx.appcompat.widget.Toolbar>(R.id.header_layout).menu
            assertEquals("app_lock.label.enter_master_password", field.hint.toString())
            assertEquals("app_lock.label.change_password", menu.findItem(R.id.edit_menu).title.toString())
            assertNull(menu.findItem(R.id.fingerprint_menu)) // no sensor here

            val password = view.findViewById<PasswordField>(R.id.password)
            password.setText("0000")
            // Done on the keyboard submits the typed code the way the screen's own enter action
            // does.
            password.onEditorAction(android.view.inputmethod.EditorInfo.IME_ACTION_DONE)
            assertEquals("app_lock.error.password_wrong", field.error.toString())
            // One miss leaves 2 attempts stored, as in the presenter test.
            assertEquals(2, core.PreferencesProvider.getPreferences("appLockPreferences").getInt("appLeftAttempts", 0))
        }
    }

    @Test
    fun theEditDialogChangesThePasswordOnlyFromTheRightOne() {
        Robolectric.buildActivity(PrireRoActivity::class.java).setup().use { controller ->
            val activity = controller.get()
            (AppLockDependencies.lockStore() as LockHolder).lockProperties = ObjectMapperFactory.getObjectMapper()
                .readValue(activity.assets.open("app_lock.json"), LockProperties::class.java)
            val store = LockPreferences()
            // Fingerprint saved on, so the test can check that changing the password keeps it.
            store.saveUserData(LockSettings("1234", true), object : LockStore.Callback<LockSettings> {})
            val host = LockHost()
            activity.supportFragmentManager.beginTransaction().add(host, "lock").commitNow()
            var dismissed = false
            val dialog = EditLockDialog.newInstance()
            dialog.setOnDismissListener { dismissed = true }
            // Shown from the host's child manager, so the dialog's parent fragment is LockHost.
            dialog.show(host.childFragmentManager, "app_lock_settings")
            host.childFragmentManager.executePendingTransactions()
            // Idling lets the dialog finish showing before its views and buttons are looked up.
            shadowOf(Looper.getMainLooper()).idle()
            val shown = dialog.dialog as androidx.appcompat.app.AlertDialog

            // Fills the three password fields, clicks the positive button, then idles so the
            // validation result is applied before the asserts.
            fun submit(old: String, new: String, confirm: String) {
                shown.findViewById<PasswordField>(R.id.oldPasswordTextInputEditText)!!.setText(old)
                shown.findViewById<PasswordField>(R.id.newPasswordTextInputEditText)!!.setText(new)
                shown.findViewById<PasswordField>(R.id.newPasswordConfirmTextInputEditText)!!.setText(confirm)
                shown.getButton(DialogInterface.BUTTON_POSITIVE).performClick()
                shadowOf(Looper.getMainLooper()).idle()
            }

            // A wrong old code and a mismatched confirmation both mark their fields with errors,
            // and the stored code stays 1234.
            submit("0000", "5678", "5679")
            assertNotNull(shown.findViewById<TextInputLayout>(R.id.oldPasswordTextInputLayout)!!.error)
            assertNotNull(shown.findViewById<TextInputLayout>(R.id.newPasswordConfirmTextInputLayout)!!.error)
            assertEquals("1234", store.userData!!.lockPassword)

            // The right old code with matching new ones stores 5678, clears the old-code error,
            // keeps fingerprint on and dismisses the dialog.
            submit("1234", "5678", "5678")
            assertNull(shown.findViewById<TextInputLayout>(R.id.oldPasswordTextInputLayout)!!.error)
            assertEquals("5678", store.userData!!.lockPassword)
            assertTrue(store.userData!!.useFingerprint)
            assertTrue(dismissed)
        }
    }

    @Test
    fun aRecognizedFingerprintInItsDialogOpensTheAppLock() {
        Robolectric.buildActivity(PrireRoActivity::class.java).setup().use { controller ->
            val activity = controller.get()
            // Unlike the tests above, no lock properties are set before this one.
            val store = LockPreferences()
            store.saveUserData(LockSettings("1234", false), object : LockStore.Callback<LockSettings> {})
            val host = LockHost()
            activity.supportFragmentManager.beginTransaction().add(host, "lock").commitNow()
            val dialog = FingerprintDialog.newInstance()
            dialog.show(host.childFragmentManager)
            host.childFragmentManager.executePendingTransactions()

            // onAuthenticated is called directly in place of a sensor result.
            dialog.onAuthenticated()
            shadowOf(Looper.getMainLooper()).idle()

            // Saved with fingerprint off, and a recognized fingerprint turns it on.
            assertTrue(store.userData!!.useFingerprint)
            // The host is gone, so the dialog went through LockHost.dismiss.
            assertTrue(!host.isAdded)
            // Either flag counts as the app lock being open.
            assertTrue(shared.AppLockManager.isDismissed() || o.AppLockState.isUnlocked)
        }
    }
}

/*
 * Exercises the app lock inside the launcher activity. Each test builds PrireRoActivity and loads
 * the lock properties from the app_lock.json asset into the AppLockManager singleton. It then
 * drives one path: showing the lock on resume, setting a new password through SetLockFragment, or
 * opening that screen from a reset link. The properties and the dismiss listener live in the
 * singleton, so they are cleared after every test. The lock password and the reset code persist in
 * shared preferences and are read back through LockPreferences and PreferencesProvider.
 */
package core

import android.app.Application
import android.content.Intent
import android.net.Uri
import com.google.android.material.textfield.TextInputLayout
import com.prirero.android.PrireRoActivity
import com.prirero.android.lock.app.set.SetLockFragment
import com.prirero.android.lock.data.LockProperties
import com.prirero.android.utils.ObjectMapperFactory
import com.reckitt.eventapp.R
import o.LockPreferences
import o.Time
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowToast
import ui.PasswordField

// The app lock as the launcher activity joins it: its properties are loaded by MainApplication.onCreate
// (which stops at its own check, so here the test hands them over as the load would), the activity shows
// the lock on resume and takes the reset link from its intent.
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class AppLockManagerTest {

    /**
     * Parses the asset with the app's shared object mapper and hands the result to
     * assignProperties. It needs a set-up activity, because the assets are read through it.
     */
    private fun loadProperties(activity: PrireRoActivity) = AppLockManager.assignProperties(
        AppLockManager.getInstance(),
        ObjectMapperFactory.getObjectMapper().readValue(activity.assets.open("app_lock.json"), LockProperties::class.java)
    )

    @After
    fun unload() {
        // Assigning null keeps a loaded lock from carrying over into the next test's activity.
        AppLockManager.assignProperties(AppLockManager.getInstance(), null)
    }

    @Test
    fun showingTheLockOnResumeStopsAtItsHiddenKey() {
        Robolectric.buildActivity(PrireRoActivity::class.java).setup().use { controller ->
            loadProperties(controller.get())
            // Pausing and resuming re-enters onResume, where the lock is shown. The exception is
            // captured rather than thrown, so its stack can be inspected.
            val failure = runCatching { controller.pause().resume() }.exceptionOrNull()
            // isLockSaved decodes its preference key from emptied tables: nothing to read
            assertTrue(failure!!.stackTrace.any { it.className == AppLockManager::class.java.name && it.methodName == "isLockSaved" })
        }
    }

    @Test
    fun behindItTheSetScreenStoresANewPassword() {
        Robolectric.buildActivity(PrireRoActivity::class.java).setup().use { controller ->
            val activity = controller.get()
            loadProperties(activity)
            var dismissed = false
            AppLockManager.getInstance().setDismissListener { dismissed = true }
            // The tag "app_lock_fragment" is what the lookups below use, and the reset-link test
            // finds the screen by the same tag.
            SetLockFragment.newInstance().show(activity.supportFragmentManager, "app_lock_fragment")
            // Forces the show() transaction to commit now, so the fragment's view exists before it
            // is read.
            activity.supportFragmentManager.executePendingTransactions()
            val screen = activity.supportFragmentManager.findFragmentByTag("app_lock_fragment") as SetLockFragment
            val view = screen.requireView()
            assertEquals("App lock", view.findViewById<android.widget.TextView>(R.id.lock_title).text.toString())
            val password = view.findViewById<PasswordField>(R.id.password)
            val confirm = view.findViewById<PasswordField>(R.id.password_confirm)

            // Two characters fail the length rule. The DONE action on the confirmation field
            // submits the form, and the error lands on the first field's layout.
            password.setText("12"); confirm.setText("12")
            confirm.onEditorAction(android.view.inputmethod.EditorInfo.IME_ACTION_DONE)
            assertEquals("app_lock.error.password_length", view.findViewById<TextInputLayout>(R.id.passwordTextInputLayout).error.toString())
            // Equal lengths but different texts put the error on the confirmation layout instead.
            password.setText("abcd"); confirm.setText("abce")
            confirm.onEditorAction(android.view.inputmethod.EditorInfo.IME_ACTION_DONE)
            assertEquals("app_lock.error.password_different",
                view.findViewById<TextInputLayout>(R.id.passwordConfirmTextInputLayout).error.toString())
            // Neither rejected attempt stored anything.
            assertNull(LockPreferences().userData)

            confirm.setText("abcd")
            // Matching passwords are saved, the dismiss listener fires, and the fragment is
            // removed; idling lets the posted dismissal finish.
            confirm.onEditorAction(android.view.inputmethod.EditorInfo.IME_ACTION_DONE)
            shadowOf(android.os.Looper.getMainLooper()).idle()
            assertEquals("abcd", LockPreferences().userData!!.lockPassword)
            assertTrue(dismissed)
            assertNull(activity.supportFragmentManager.findFragmentByTag("app_lock_fragment"))
        }
    }

    @Test
    fun theResetLinkOpensTheSetScreenOnlyWithTheStoredCode() {
        Robolectric.buildActivity(PrireRoActivity::class.java).setup().use { controller ->
            val activity = controller.get()
            loadProperties(activity)
            val prefs = PreferencesProvider.getPreferences("appLockPreferences")
            // The stored preference holds this value's toString form, while its code property is
            // what a valid link carries as the token.
            val code = Time()
            prefs.edit().putString("resetAppCode", code.toString()).commit()
            fun link(token: String) = Intent(Intent.ACTION_VIEW, Uri.parse("prirero://resetAppLock?token=$token"))

            // A token that does not match shows the expired-code toast and leaves the stored code
            // unchanged.
            controller.newIntent(link("000000x"))
            assertEquals("app_lock.forgot_password.code_expired", ShadowToast.getTextOfLatestToast())
            assertEquals(code.toString(), prefs.getString("resetAppCode", ""))

            // A matching token empties the stored code and puts SetLockFragment into the
            // activity's main container instead of showing it as a dialog.
            controller.newIntent(link(code.code))
            shadowOf(android.os.Looper.getMainLooper()).idle()
            assertEquals("", prefs.getString("resetAppCode", null))
            val screen = activity.supportFragmentManager.findFragmentByTag("app_lock_fragment")
            assertTrue(screen is SetLockFragment && screen.view?.parent == activity.findViewById(R.id.activity_container))
        }
    }
}

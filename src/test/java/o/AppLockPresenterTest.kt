package o

import android.app.Application
import com.prirero.android.PrireRoActivity
import org.robolectric.Robolectric
import app.AppLockContract
import app.AppLockDependencies
import app.AppLockPresenter
import app.LockSettings
import com.prirero.android.lock.data.LockProperties
import com.prirero.android.utils.ObjectMapperFactory
import core.PreferencesProvider
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

// The app lock screen (lock/app/show/ShowLockFragment) stays out and o.LockHolder's first load
// decodes hidden tables: the test starts behind both, with the properties of assets/app_lock.json
// as the holder keeps them once loaded, and the presenter with a view of its own.
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class AppLockPresenterTest {

    class Screen : AppLockContract.View {
        val shown = mutableListOf<String>()
        var errors = mutableListOf<String>()
        var dismissed = false
        override fun showFingerprintText(text: String) { shown += text }
        override fun showForgotPasswordText(text: String) { shown += text }
        override fun showPasswordHint(text: String) { shown += text }
        override fun showEditCodeText(text: String) { shown += text }
        override fun showFingerprintDialogOnResume(showDialogOnResume: Boolean) {}
        override fun disableFingerprintAuth() {}
        override fun disableRecoverPassword() {}
        override fun clearError() {}
        override fun showError(errorMessage: String) { errors += errorMessage }
        override fun showToastMessage(message: String) {}
        override fun showAlertText(text: String) {}
        override fun hidePasswordField() {}
        override fun disableTouchListener() {}
        override fun setToolbarMenuResetMode() {}
        override fun dismiss(listener: LockScreen.DismissibleParent.DismissListener) { dismissed = true }
    }

    @Test
    fun aWrongCodeCountsDownAndTheRightOneOpensTheAppLock() {
        Robolectric.buildActivity(PrireRoActivity::class.java).setup().use { controller ->
        val context = controller.get()
        (AppLockDependencies.lockStore() as LockHolder).lockProperties = ObjectMapperFactory.getObjectMapper()
            .readValue(context.assets.open("app_lock.json"), LockProperties::class.java)
        val store = LockPreferences()
        store.saveUserData(LockSettings("1234", true), object : LockStore.Callback<LockSettings> {})
        val prefs = PreferencesProvider.getPreferences("appLockPreferences")
        val screen = Screen()
        val presenter = AppLockPresenter(screen)

        presenter.loadLockSettings()
        assertEquals(4, screen.shown.size)

        presenter.onPasswordEntered("0000")
        assertEquals(1, screen.errors.size)
        assertEquals(2, prefs.getInt("appLeftAttempts", 0))
        assertFalse(screen.dismissed)

        presenter.onPasswordEntered("1234")
        assertTrue(screen.dismissed)
        assertEquals(-1, prefs.getInt("appLeftAttempts", 0))
        assertFalse(store.userData!!.useFingerprint)
        }
    }
}

/*
 * Drives AppLockPresenter directly against a recording view. The lock properties are read from the
 * app_lock.json asset and set on the LockHolder that AppLockDependencies.lockStore() returns, and
 * the lock code is saved through LockPreferences. On loadLockSettings the presenter shows its
 * texts. A wrong code counts down the attempts kept in the appLockPreferences file, and the right
 * code dismisses the view. The last wrong code sends a reset code through the stub server and
 * reports the saved account's address. Each test builds the launcher activity first and closes it
 * when its use block ends; the last test checks the reset token's RSA encryption on its own.
 */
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
import com.prirero.android.domain.db.dto.DBAccount
import core.PrireRoApp
import internal.TrHelper
import java.security.KeyPairGenerator
import java.util.concurrent.TimeUnit
import javax.crypto.Cipher
import kotlinx.coroutines.runBlocking
import stubserver.StubServer
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

// The app lock screen (lock/app/show/ShowLockFragment) stops at its onCreate check and o.LockHolder's first load
// decodes hidden tables: the test starts behind both, with the properties of assets/app_lock.json
// as the holder keeps them once loaded, and the presenter with a view of its own.
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class AppLockPresenterTest {

    /**
     * Records what the presenter sends: the four text calls go into one list, errors into another,
     * and alerts and toasts into blocking queues so a test can wait for replies that come after
     * the call returns.
     */
    class Screen : AppLockContract.View {
        val shown = mutableListOf<String>()
        var errors = mutableListOf<String>()
        var dismissed = false
        val alerts = java.util.concurrent.LinkedBlockingQueue<String>()
        val toasts = java.util.concurrent.LinkedBlockingQueue<String>()
        override fun showFingerprintText(text: String) { shown += text }
        override fun showForgotPasswordText(text: String) { shown += text }
        override fun showPasswordHint(text: String) { shown += text }
        override fun showEditCodeText(text: String) { shown += text }
        override fun showFingerprintDialogOnResume(showDialogOnResume: Boolean) {}
        override fun disableFingerprintAuth() {}
        override fun disableRecoverPassword() {}
        override fun clearError() {}
        override fun showError(errorMessage: String) { errors += errorMessage }
        override fun showToastMessage(message: String) { toasts += message }
        override fun showAlertText(text: String) { alerts += text }
        override fun hidePasswordField() {}
        override fun disableTouchListener() {}
        override fun setToolbarMenuResetMode() {}
        /**
         * Any dismiss only sets the flag; the listener is never called, so nothing that would
         * follow dismissal runs here.
         */
        override fun dismiss(listener: LockScreen.DismissibleParent.DismissListener) { dismissed = true }
    }

    @Test
    fun aWrongCodeCountsDownAndTheRightOneOpensTheAppLock() {
        // The activity gives the app its context and is closed by use at the end of the block.
        Robolectric.buildActivity(PrireRoActivity::class.java).setup().use { controller ->
        val context = controller.get()
        (AppLockDependencies.lockStore() as LockHolder).lockProperties = ObjectMapperFactory.getObjectMapper()
            .readValue(context.assets.open("app_lock.json"), LockProperties::class.java)
        val store = LockPreferences()
        // Code 1234 with fingerprint on; the empty callback object relies on the interface's
        // default methods.
        store.saveUserData(LockSettings("1234", true), object : LockStore.Callback<LockSettings> {})
        val prefs = PreferencesProvider.getPreferences("appLockPreferences")
        val screen = Screen()
        val presenter = AppLockPresenter(screen)

        presenter.loadLockSettings()
        // Four texts reach the view's show methods once settings are loaded.
        assertEquals(4, screen.shown.size)

        // A wrong code shows one error, stores 2 attempts left and does not dismiss; getInt's 0 is
        // only the fallback when the key is absent.
        presenter.onPasswordEntered("0000")
        assertEquals(1, screen.errors.size)
        assertEquals(2, prefs.getInt("appLeftAttempts", 0))
        assertFalse(screen.dismissed)

        // After a miss, the right code still dismisses and stores -1 as the attempts left.
        presenter.onPasswordEntered("1234")
        assertTrue(screen.dismissed)
        assertEquals(-1, prefs.getInt("appLeftAttempts", 0))
        // Fingerprint was saved on, yet the successful code leaves it off in the stored settings.
        assertFalse(store.userData!!.useFingerprint)
        }
    }

    @Test
    fun aCodeWithASemicolonOpensTheAppLock() {
        Robolectric.buildActivity(PrireRoActivity::class.java).setup().use { controller ->
            (AppLockDependencies.lockStore() as LockHolder).lockProperties = ObjectMapperFactory.getObjectMapper()
                .readValue(controller.get().assets.open("app_lock.json"), LockProperties::class.java)
            // A semicolon in the code must not break storing or comparing it: entering the same
            // text dismisses with no error.
            LockPreferences().saveUserData(LockSettings("ab;cd", true), object : LockStore.Callback<LockSettings> {})
            val screen = Screen()
            val presenter = AppLockPresenter(screen)
            presenter.loadLockSettings()

            presenter.onPasswordEntered("ab;cd")
            assertTrue(screen.dismissed)
            assertTrue(screen.errors.isEmpty())
        }
    }

    @Test
    fun theLastWrongCodeSendsAResetCodeToEveryAccount() {
        // Started before the activity so the reset request reaches the stub server.
        StubServer.shared()
        Robolectric.buildActivity(PrireRoActivity::class.java).setup().use { controller ->
            (AppLockDependencies.lockStore() as LockHolder).lockProperties = ObjectMapperFactory.getObjectMapper()
                .readValue(controller.get().assets.open("app_lock.json"), LockProperties::class.java)
            LockPreferences().saveUserData(LockSettings("1234", false), object : LockStore.Callback<LockSettings> {})
            val prefs = PreferencesProvider.getPreferences("appLockPreferences")
            // One attempt left, so the next wrong code is the last one.
            prefs.edit().putInt("appLeftAttempts", 1).apply()
            runBlocking {
                // An account whose identifier the reset alert is expected to name.
                PrireRoApp.prireRoRepository().database.openHelper()
                    .saveAccount(DBAccount("ann", DBAccount.Type.AccountLogin, identifier = "ann@example.com"))
            }
            val screen = Screen()

            // A fresh presenter with no loadLockSettings call, fed the last wrong code.
            AppLockPresenter(screen).onPasswordEntered("0000")

            // the stand-in server took the request: the success text, not the error one
            assertEquals(TrHelper.getInstance().translate("app_lock.forgot_password.email_sent"),
                screen.toasts.poll(20, TimeUnit.SECONDS))
            // Both polls wait up to 20 seconds because the reset reply arrives after
            // onPasswordEntered returns.
            assertTrue(screen.alerts.poll(20, TimeUnit.SECONDS)!!.contains("ann@example.com"))
            // The stored resetAppCode is read back through Time, whose code must be six characters
            // long.
            assertEquals(6, Time(prefs.getString("resetAppCode", "")!!).code.length)
        }
    }

    // the token leaves the device RSA-OAEP encrypted (SHA-1, MGF1), as the first commit's RSA helper does:
    // the holder of the private key reads the payload back
    @Test
    fun theResetTokenIsReadWithTheKeyPairsPrivateKey() {
        // A 1024-bit pair made for this test; the public key is passed Base64-encoded with flags
        // 0, the default encoding.
        val pair = KeyPairGenerator.getInstance("RSA").apply { initialize(1024) }.genKeyPair()
        val payload = MessagePayload("123456", "ann@example.com")
        val token = TokenJsonBuilder.encrypt(payload, android.util.Base64.encodeToString(pair.public.encoded, 0))
        val cipher = Cipher.getInstance("RSA/ECB/OAEPWithSHA1AndMGF1Padding").apply { init(Cipher.DECRYPT_MODE, pair.private) }
        // Decrypting with the private key must give back payload.toString(), so the token is that
        // string's OAEP ciphertext in Base64.
        assertEquals(payload.toString(), String(cipher.doFinal(android.util.Base64.decode(token, 0))))
    }
}

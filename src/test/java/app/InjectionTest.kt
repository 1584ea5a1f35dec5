package app

import android.app.Application
import com.prirero.android.PrireRoActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertThrows
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import java.security.KeyStoreException
import stubserver.StubServer

/**
 * The second service locator: its database-backed components need `initInjection`, which first
 * opens its encrypted preferences through the device's keystore (there is none under Robolectric),
 * so the database is never opened here.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class InjectionTest {
    @Test
    fun componentsWaitForInitInjectionWhichStopsAtTheKeystore() {
        // Before ApiClient is first loaded: it builds its endpoint URLs once.
        StubServer.shared()
        Robolectric.buildActivity(PrireRoActivity::class.java).setup().use {
            val before = assertThrows(IllegalStateException::class.java) { Injection.apiRepository() }
            assertEquals("Injection#initInjection should be called before accessing components.", before.message)
            assertThrows(KeyStoreException::class.java) { Injection.initInjection(it.get()) }
            assertThrows(IllegalStateException::class.java) { Injection.requireDatabase() }
        }
    }
}

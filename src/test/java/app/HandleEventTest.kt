package app

import android.app.Application
import com.prirero.android.domain.data.model.PrireRoEvent
import java.net.HttpCookie
import java.net.URI
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertThrows
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config
import stubserver.StubServer

/**
 * An event code handed to the activation use case (handleEvent): it clears the stored cookies, then reads
 * the stored event to choose between restoring it and loading the code; that read goes through the
 * generated reader, which stops at its emptied column name by design (PrireRoDBTest), so neither
 * callback runs. resolveMethodCall stops earlier, at the hidden class table.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class HandleEventTest {
    private val server = StubServer.shared()

    init {
        o.`DefaultAndroidInfoProvider$Companion`.application = RuntimeEnvironment.getApplication()
    }

    @Test
    fun aCodeClearsTheCookiesThenStopsAtTheStoredEventsRead() {
        val useCase = SyncActivationUseCase()
        useCase.getCookieManager().cookieStore.add(URI(server.baseUrl()), HttpCookie("session", "s1"))
        val events = mutableListOf<PrireRoEvent>()

        val failure = assertThrows(IllegalArgumentException::class.java) {
            runBlocking { useCase.handleEvent(true, { _, _ -> }, false, { events.add(it) }, "SUMMIT26", "", null) }
        }

        assertTrue(useCase.getCookieManager().cookieStore.cookies.isEmpty())
        assertTrue(events.isEmpty())
        assertTrue(failure.message.orEmpty().contains("column"))
    }

    @Test
    fun resolvingTheHostStopsAtTheHiddenClassTable() {
        val failure = assertThrows(IllegalStateException::class.java) {
            runBlocking { SyncActivationUseCase().resolveMethodCall(server.baseUrl(), "api", null) }
        }
        assertTrue(failure.message.orEmpty().startsWith("hidden class table"))
    }
}

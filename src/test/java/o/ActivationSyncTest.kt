package o

import android.app.Application
import com.prirero.android.domain.data.model.PrireRoEvent
import com.prirero.android.models.result.NetworkResult
import common.NavDocRegistry
import core.PrireRoApp
import internal.TrHelper
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertSame
import org.junit.Assert.assertThrows
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import shared.AppGraph
import stubserver.StubServer

/**
 * The activation's sync against the stub backend: an installed event is looked up by its code,
 * its node's session, user and bootstrap are loaded, and the repository's prepareEvent makes it
 * the active event; the sync then stops, by design, at the bootstrap's hidden section key.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class ActivationSyncTest {
    private val server = StubServer.shared()
    // the application as the launcher activity stores it
    private val app = org.robolectric.RuntimeEnvironment.getApplication()
        .also { `DefaultAndroidInfoProvider$Companion`.application = it }
    private val errors = mutableListOf<Int?>()

    @After
    fun noActiveEvent() {
        AppGraph.eventSession().activeEvent = null
        TrHelper.getInstance().update(null)
    }

    /** The event as the backend's activation answers it (its URL is built by hidden code in the app). */
    private fun activated(code: String, eventId: String): PrireRoEvent = runBlocking {
        val reply = PrireRoApp.prireRoRepository().registerActivation(
            server.baseUrl() + "events/$eventId/activations", mapOf("code" to code), mapOf("jailbroken" to false))
        (reply as NetworkResult.Success).data
    }

    private fun sync(event: PrireRoEvent) = runBlocking {
        SyncSession().sync(event, false, { _, code -> errors.add(code) }, { throw AssertionError("stops before the bootstrap callback") })
    }

    @Test
    fun aSyncedEventBecomesTheActiveOneThenStopsAtTheHiddenBootstrapKey() {
        val event = activated("EXPO2027", "ev-expo-2027")

        val stop = assertThrows(IllegalStateException::class.java) { sync(event) }

        assertTrue(stop.message!!.startsWith("hidden class table is not in this build"))

        assertSame(event, AppGraph.eventSession().activeEvent)
        assertEquals(emptyList<Int?>(), errors)
        assertEquals("Alex", event.user["first_name"])
        assertEquals(event.pid, event.sessionData.fields()["pid"])
        assertEquals(setOf("home", "agenda"), NavDocRegistry.instance.getNavDocs().keys)
        assertEquals(server.baseUrl() + "analytics/ev-expo-2027", SyncSession().crashData().analyticsUrl)
    }

    @Test
    fun aRefusedAuthKeyIsReportedOnceAndNoEventBecomesActive() {
        val event = activated("SUMMIT26", "ev-summit-26").apply { authKey = "$pid.forged" }

        sync(event)

        assertEquals(listOf<Int?>(401), errors)
        assertNull(AppGraph.eventSession().activeEvent)
    }

    @Test
    fun aCodeTheLookupDoesNotKnowIsReportedAndNothingIsLoaded() {
        val event = activated("SUMMIT26", "ev-summit-26").apply { actCode = "GONE2025" }

        sync(event)

        assertEquals(listOf<Int?>(404), errors)
        assertNull(event.sessionData)
        assertNull(AppGraph.eventSession().activeEvent)
    }

    @Test
    fun aNewCodeStopsAtTheHiddenReaderOfTheInstalledEvents() {
        // the installed events are read through the generated reader, whose first column name is emptied
        assertThrows(IllegalArgumentException::class.java) {
            runBlocking { SyncSession().activate("SUMMIT26", false, { _, code -> errors.add(code) }, {}) }
        }
        assertTrue(errors.isEmpty())
    }
}

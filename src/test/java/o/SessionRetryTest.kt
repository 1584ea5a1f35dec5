/*
 * Registers an activation on StubServer to get an active event. It then swaps ServiceLocator's
 * credentialRefresher field, by reflection, for a SessionRenewalHandler on a plain OkHttpClient.
 * Next it hands AppAuthenticator a built 401 and checks both the request returned for retry and
 * the one server call it caused. The After hook clears the field and the active event, so neither
 * carries into other tests.
 */
package o

import android.app.Application
import androidx.localbroadcastmanager.content.LocalBroadcastManager
import app.AppAuthenticator
import com.prirero.android.models.result.NetworkResult
import core.PrireRoApp
import kotlinx.coroutines.runBlocking
import okhttp3.Protocol
import okhttp3.Request
import okhttp3.Response
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config
import shared.AppGraph
import stubserver.StubServer

/**
 * A 401 on Injection's client (its AppAuthenticator, o.Logger.Builder) renews the active event's session on
 * the stub node and sends the request again. credentialRefresher()'s own client stops at HeaderInterceptor
 * (MainApplication.getInstance(), by design: SessionRenewalTest), so the refresher is the one it builds, on a
 * client behind that check.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class SessionRetryTest {
    private val server = StubServer.shared()
    private val app = RuntimeEnvironment.getApplication()
        .also { `DefaultAndroidInfoProvider$Companion`.application = it }
    /**
     * The field is written with a null receiver, so it is treated as static; isAccessible lets the
     * test write it despite its visibility.
     */
    private val refresher = internal.ServiceLocator::class.java.getDeclaredField("credentialRefresher").apply { isAccessible = true }

    @After
    fun reset() {
        // Writing null removes the injected handler so it does not outlive this test in the same
        // process.
        refresher.set(null, null)
        AppGraph.eventSession().activeEvent = null
    }

    @Test
    fun anExpiredCallIsRenewedAndSentAgain() {
        val event = runBlocking {
            val reply = PrireRoApp.prireRoRepository().registerActivation(
                server.baseUrl() + "events/ev-summit-26/activations", mapOf("code" to "SUMMIT26"), mapOf("jailbroken" to false))
            (reply as NetworkResult.Success).data.also { AppGraph.eventSession().activeEvent = it }
        }
        // The handler's Retrofit client has no interceptors of its own and points at the
        // StubServer base URL.
        refresher.set(null, SessionRenewalHandler(PrireRoApp.prireRoRepository(),
            retrofit2.Retrofit.Builder().baseUrl(server.baseUrl()).client(okhttp3.OkHttpClient()).build().create(SessionRenewalApi::class.java),
            LocalBroadcastManager.getInstance(app)))
        val expired = Request.Builder().url(server.baseUrl() + "agenda").build()
        val response = Response.Builder().request(expired).protocol(Protocol.HTTP_1_1).code(401).message("Unauthorized").build()
        // Drops the registration call from the log, so `served` then holds only what authenticate
        // triggers.
        server.served.clear()

        val retry = AppAuthenticator().authenticate(null, response)

        // The retry targets the same URL as the expired request; `!!` fails the test if
        // authenticate returned null.
        assertEquals(expired.url, retry!!.url)
        // single() also proves exactly one request reached the server: the renewal for this
        // event's eid. The retried call is not sent by authenticate itself.
        assertTrue(server.served.single().endsWith("/api/v1/eid/${event.eid}/renew-session"))
    }
}

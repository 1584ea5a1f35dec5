package o

import android.app.Application
import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.os.Looper
import androidx.localbroadcastmanager.content.LocalBroadcastManager
import app.AppAuthenticator
import com.prirero.android.domain.data.model.PrireRoEvent
import com.prirero.android.models.result.NetworkResult
import core.PrireRoApp
import kotlinx.coroutines.runBlocking
import okhttp3.Protocol
import okhttp3.Request
import okhttp3.Response
import org.junit.After
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertNull
import org.junit.Assert.assertSame
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import shared.AppGraph
import stubserver.StubServer

/**
 * Session renewal: a 401 on the app's client makes its authenticator renew the active event's session
 * on the event's node (stub server); that request stops at the client's HeaderInterceptor
 * (MainApplication.getInstance(), by design), so the renewal is tested behind it: a renewed session keeps
 * the event, a node that refuses every renewal tears the event down.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class SessionRenewalTest {
    private val server = StubServer.shared()
    private val app = RuntimeEnvironment.getApplication()
        .also { `DefaultAndroidInfoProvider$Companion`.application = it }

    @After
    fun noActiveEvent() {
        AppGraph.eventSession().activeEvent = null
    }

    private fun activeEvent(): PrireRoEvent = runBlocking {
        val reply = PrireRoApp.prireRoRepository().registerActivation(
            server.baseUrl() + "events/ev-summit-26/activations", mapOf("code" to "SUMMIT26"), mapOf("jailbroken" to false))
        (reply as NetworkResult.Success).data.also { AppGraph.eventSession().activeEvent = it }
    }

    private fun unauthorized(): Response {
        val request = Request.Builder().url(server.baseUrl() + "agenda").build()
        return Response.Builder().request(request).protocol(Protocol.HTTP_1_1).code(401).message("Unauthorized").build()
    }

    /** The handler as credentialRefresher() builds it, on a client without the app's header interceptor. */
    private fun handler() = SessionRenewalHandler(PrireRoApp.prireRoRepository(),
        retrofit2.Retrofit.Builder().baseUrl(server.baseUrl()).client(okhttp3.OkHttpClient()).build().create(SessionRenewalApi::class.java),
        LocalBroadcastManager.getInstance(app))

    @Test
    fun theAppClientsRenewalStopsAtTheIntegrityCheck() {
        val event = activeEvent()

        // the renewal's request goes through HeaderInterceptor, which reads MainApplication.getInstance(): refused by design
        assertNull(AppAuthenticator().authenticate(null, unauthorized()))
        assertSame(event, AppGraph.eventSession().activeEvent)
    }

    @Test
    fun aRenewedSessionKeepsTheEvent() {
        val event = activeEvent()

        assertTrue(runBlocking { handler().renewSessionIfNeeded() })
        assertSame(event, AppGraph.eventSession().activeEvent)
    }

    @Test
    fun aRefusedRenewalTearsTheEventDown() {
        val event = activeEvent().apply { authKey = "$pid.forged" }
        val teardowns = mutableListOf<Intent>()
        LocalBroadcastManager.getInstance(app).registerReceiver(object : BroadcastReceiver() {
            override fun onReceive(context: Context, intent: Intent) {
                teardowns.add(intent)
            }
        }, IntentFilter("SyncActivationUseCase.INTENT_TEARDOWN_EVENT"))

        val renewed = runBlocking { handler().renewSessionIfNeeded() }
        shadowOf(Looper.getMainLooper()).idle()

        assertFalse(renewed)
        assertNull(AppGraph.eventSession().activeEvent)
        assertFalse(event.isActiveEvent)
        assertNotNull(teardowns.singleOrNull())
        assertTrue(teardowns[0].getBooleanExtra("SyncActivationUseCase.INTENT_TEARDOWN_EVENT_TO_LANDING", false))
    }
}

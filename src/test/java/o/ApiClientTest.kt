/*
 * Runs ApiClient.request against the shared stub server. A known brand path must return a body
 * naming its legal requirements, and an unknown brand must make the call throw.
 */
package o

import android.app.Application
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertThrows
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import stubserver.StubServer

@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class ApiClientTest {

    @Before
    fun pointAppAtStubServer() {
        // Called only for its effect of starting the stub server; the returned server is not kept.
        StubServer.shared()
    }

    @Test
    fun aPathIsSentToTheOverriddenBaseUrl() {
        val body = runBlocking { ApiClient().request("GET", "legal/requirements/examplecorp") }
        assertTrue(body!!.contains("legal_requirements"))
    }

    @Test
    fun aReplyOtherThan200Throws() {
        // Any Throwable passes, so this checks only that the unknown path is not returned as a
        // body.
        assertThrows(Throwable::class.java) {
            runBlocking { ApiClient().request("GET", "legal/requirements/no-such-brand") }
        }
    }
}

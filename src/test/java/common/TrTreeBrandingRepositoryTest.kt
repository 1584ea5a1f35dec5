package common

import android.app.Application
import com.prirero.android.models.result.NetworkResult
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import stubserver.StubServer

/**
 * Loading a branding's translation tree from the backend (the store that keeps it,
 * o.TreeBrandingStore, waits in src/pending), against the stub backend.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class TrTreeBrandingRepositoryTest {
    @Test
    fun loadsTheBrandingTreeAndReportsAnUnknownBrandingsStatus() = runBlocking {
        StubServer.shared()
        val loaded = TrTreeBrandingRepository("examplecorp").loadBranding() as NetworkResult.Success<*>
        assertEquals(mapOf("title" to "Open-source libraries"), (loaded.data as Map<*, *>)["foss"])

        val unknown = TrTreeBrandingRepository("nobody").loadBranding() as NetworkResult.Error
        assertEquals(404, unknown.httpCode)
    }
}

package common

import android.app.Application
import android.os.Looper
import com.prirero.android.models.result.NetworkResult
import kotlinx.coroutines.Job
import kotlinx.coroutines.runBlocking
import kotlinx.coroutines.withTimeout
import o.TreeBrandingStore
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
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

    // A refresh whose fetch fails keeps the stored branding and sets no next refresh time.
    @Test
    fun aFailedRefreshKeepsTheStoredBranding() = runBlocking {
        StubServer.shared()
        val stored = """{"foss":{"title":"Open-source libraries"}}"""
        val prefs = RuntimeEnvironment.getApplication().getSharedPreferences("tr.tree.pref.branding", 0)
        prefs.edit().putString("tr.tree.branding", stored).remove("tr.tree.branding.refresh").commit()
        TreeBrandingStore.per = prefs
        TreeBrandingStore.view = TrTreeBrandingRepository("nobody")
        val scopeJob = ScopeHolder.scope.coroutineContext[Job]!!
        val running = scopeJob.children.toSet()
        TreeBrandingStore.refresh()
        (scopeJob.children.toSet() - running).forEach { withTimeout(10_000) { it.join() } }
        // the refreshed cache is posted to the main thread: deliver it, so later posts go out too
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals(stored, prefs.getString("tr.tree.branding", null))
        assertEquals(0L, prefs.getLong("tr.tree.branding.refresh", 0))
    }
}

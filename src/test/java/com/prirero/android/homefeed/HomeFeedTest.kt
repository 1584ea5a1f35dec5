package com.prirero.android.homefeed

import android.app.Application
import com.prirero.android.domain.data.model.PrireRoEvent
import com.prirero.android.models.ds.SourceLoader
import com.prirero.android.models.navdoc.BlocksListNavDoc
import com.prirero.android.models.navdoc.NavDoc
import common.HomeFeedViewModel
import kotlinx.coroutines.runBlocking
import o.ApiClient
import org.junit.Assert.assertEquals
import org.junit.Assert.assertThrows
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config
import shared.AppGraph
import stubserver.StubServer

// The home feed behind CoreFragment.onCreate's integrity check: its nav doc from the stand-in server, its view
// model made as the fragment makes it. The feed is an event's screen: with the event active, the loader that
// the fragment's onStart makes builds RenderValues, whose setupTranslations loads a hidden class through
// HelperClassLoader and fails by design, before any block loads.
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class HomeFeedTest {
    @Test
    fun theFeedStopsAtTheHiddenTranslationsClass() = runBlocking {
        StubServer.shared()
        // The application, as the launcher activity stores it (RenderValues reads it through common.App).
        o.`DefaultAndroidInfoProvider$Companion`.application = RuntimeEnvironment.getApplication()
        val json = ApiClient().request("GET", "feeds/home")
        val navDoc = ApiClient.objectMapper().readValue(json, NavDoc::class.java) as BlocksListNavDoc
        val viewModel = HomeFeedViewModel(navDoc)
        assertEquals("images/home-header.png", navDoc.parallaxHeader.imageUrl)
        AppGraph.eventSession().activeEvent = PrireRoEvent(
            "e1", "p1", "e1p1", "ACT1", "key", "", false, false, false, listOf("en"), "mix", "uuid", "pk",
            emptyMap(), "https://node", "", "cat", emptyMap(), emptyMap(), emptyMap(),
            emptyMap(), emptyMap(), "UTC", "live", false, false, emptyMap(), "anon")
        try {
            val stop = assertThrows(IllegalStateException::class.java) {
                SourceLoader.forDataSource(navDoc.dataSource, navDoc.id)
            }
            assertTrue(stop.message!!.startsWith("hidden class table is not in this build"))
        } finally {
            AppGraph.eventSession().activeEvent = null
        }
        assertTrue(viewModel.uiState.value.data.isNullOrEmpty())
    }

    // The toolbar's clear button: clearing reloads the feed only when a search was set.
    @Test
    fun clearingTheSearchReloadsOnlyAfterASearch() = runBlocking {
        StubServer.shared()
        val json = ApiClient().request("GET", "feeds/home")
        val navDoc = ApiClient.objectMapper().readValue(json, NavDoc::class.java) as BlocksListNavDoc
        val viewModel = HomeFeedViewModel(navDoc)
        viewModel.search("")
        assertEquals(null, viewModel.job)
        viewModel.search("keynote")
        assertEquals("keynote", navDoc.dataSource.params["search"])
        val searchJob = viewModel.job
        viewModel.search("")
        assertTrue(viewModel.job != null && viewModel.job !== searchJob && "search" !in navDoc.dataSource.params)
        // The state writes are applied, as a frame would, before the next test composes.
        androidx.compose.runtime.snapshots.Snapshot.sendApplyNotifications()
        org.robolectric.Shadows.shadowOf(android.os.Looper.getMainLooper()).idle()
    }
}

/*
 * Tests the list and slider block loaders against StubServer, which records each request it serves
 * as "METHOD path". Its speakers list holds rows sp-1 to sp-3, paged by a zero-based offset and a
 * limit. Each loader takes a flow's collector and emits the decoded rows into it; first() takes
 * the first emission. The fallback tests first let PrireRoRepository fetch and store a page, then
 * ask emitFallbackRows for the page stored under the same endpoint and params. With nothing
 * stored, emitFallbackRows emits a single null.
 */
package com.prirero.android.models.block

import android.app.Application
import android.net.ConnectivityManager
import com.prirero.android.domain.data.model.PrireRoEvent
import com.fasterxml.jackson.core.type.TypeReference
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.toList
import kotlinx.coroutines.runBlocking
import kotlinx.coroutines.withTimeout
import core.PrireRoRepository
import java.io.IOException
import org.robolectric.RuntimeEnvironment
import o.ApiClient
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import shared.AppGraph
import stubserver.StubServer

// The list block's loads, as its setupBlockView inlines them: a POST of the block's params
// (load_default_14) and a GET of all its rows (loadDecodedRows), each through ApiClient to the
// backend and decoded into rows.
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class DataSourceLoadersTest {
    /**
     * One type reference for the decoded rows, shared by the list loaders.
     */
    private val rowsType = object : TypeReference<List<ListRowBlockInfo>>() {}

    @Test
    fun aListBlockPostsItsParamsAndGetsThatPage() = runBlocking {
        // The stub server must be running before the request; its served list is checked
        // afterwards.
        val server = StubServer.shared()
        // invoke(this) hands the loader this flow's collector, and first() cancels the flow after
        // the first page.
        val page = flow {
            ListBlockCreator_setupBlockView_1_invokeSuspend_inlined_load_default_14(ApiClient(),
                "blocks/speakers/rows", mapOf("offset" to 2, "limit" to 1), emptyMap(), false, rowsType)
                .invoke(this)
        }.first()
        // Offset 2 with limit 1 over sp-1 to sp-3 skips two rows and keeps one: sp-3.
        assertEquals(listOf("sp-3"), page.map { it.id })
        // The params went as a POST body to the endpoint.
        assertTrue(server.served.contains("POST /blocks/speakers/rows"))
    }

    @Test
    fun aListBlockGetsAllItsRows() = runBlocking {
        val server = StubServer.shared()
        val rows = flow<List<ListRowBlockInfo>> {
            // A GET with no paging params, carrying an Accept-Language header.
            loadDecodedRows(ApiClient(), "blocks/speakers/rows", mapOf("Accept-Language" to "en"), false, rowsType)
        }.first()
        // With no offset or limit, all three rows come back.
        assertEquals(listOf("sp-1", "sp-2", "sp-3"), rows.map { it.id })
        assertTrue(server.served.contains("GET /blocks/speakers/rows"))
    }

    // The slider block's GET of its blocks (SliderBlockLoad5) hands them on.
    @Test
    fun aSliderBlockGetsItsBlocks() = runBlocking {
        StubServer.shared()
        val blocks = flow<List<BlockInfo<*, *>>> {
            // The same rows decode as blocks here, with the same ids.
            SliderBlockLoad5(ApiClient(), "blocks/speakers/rows", emptyMap(), false).invoke(this)
        }.first()
        assertEquals(listOf("sp-1", "sp-2", "sp-3"), blocks.map { it.id })
    }

    // A failed load falls back to the page stored for the same params (emitFallbackRows).
    @Test
    fun aListBlocksStoredPageStandsInWhenItsLoadFails() = runBlocking {
        StubServer.shared()
        o.`DefaultAndroidInfoProvider$Companion`.application = RuntimeEnvironment.getApplication()
        // Called with the same endpoint and params, this repository fetches and stores the page
        // that the fallback later reads.
        val repository = PrireRoRepository()
        val params = mapOf<String, Any?>("offset" to 0, "limit" to 2)
        // Collecting to the end makes the fetch, and the storing of its page, finish before the
        // fallback is read.
        flow<Unit> { repository.postDataFlowStart<Unit>("blocks/speakers/rows", params, emptyMap(), false)(this) }
            .collect {}
        // The exception is only what the failed load passes on; the lookup goes by endpoint and
        // params.
        val stored = flow {
            emitFallbackRows(repository, "blocks/speakers/rows", params as Map<String, Any>, IOException("offline"))
        }.first()
        // Offset 0 with limit 2 stored sp-1 and sp-2; !! fails the test if nothing was found.
        assertEquals(listOf("sp-1", "sp-2"), stored!!.map { it.id })
    }

    // Offline (the HTTP layer answers from its cache) the refreshed page is stored for the active
    // event, where its fallback looks.
    @Test
    fun aPageRefreshedOfflineStandsInForTheActiveEvent() = runBlocking {
        StubServer.shared()
        o.`DefaultAndroidInfoProvider$Companion`.application = RuntimeEnvironment.getApplication()
        val connectivity = common.App.instance().getSystemService(ConnectivityManager::class.java)
        // The current network is saved so the finally block can restore it for later tests.
        val network = connectivity.activeNetworkInfo
        // With no active network, the app treats the device as offline.
        shadowOf(connectivity).setActiveNetworkInfo(null)
        // The refreshed page is stored for this event, so one must be active while it is fetched
        // and read.
        AppGraph.eventSession().activeEvent = PrireRoEvent(
            "e1", "p1", "e1p1", "ACT1", "key", "", false, false, false, listOf("en"), "mix", "uuid", "pk",
            emptyMap(), "https://node", "", "cat", emptyMap(), emptyMap(), emptyMap(),
            emptyMap(), emptyMap(), "UTC", "live", false, false, emptyMap(), "anon")
        // The finally block restores the event and the network even when an assertion fails.
        try {
            val repository = PrireRoRepository()
            val params = mapOf<String, Any?>("offset" to 1, "limit" to 2)
            flow<Unit> { repository.postDataFlowStart<Unit>("blocks/speakers/rows", params, emptyMap(), true)(this) }
                .collect {}
            val stored = flow {
                emitFallbackRows(repository, "blocks/speakers/rows", params as Map<String, Any>, IOException("offline"))
            }.first()
            // Offset 1 with limit 2 gives sp-2 and sp-3.
            assertEquals(listOf("sp-2", "sp-3"), stored!!.map { it.id })
        } finally {
            AppGraph.eventSession().activeEvent = null
            shadowOf(connectivity).setActiveNetworkInfo(network)
        }
    }

    // A failed load with nothing stored for its params ends without rows: emitFallbackRows emits null.
    @Test
    fun aListBlocksFailedLoadWithNothingStoredEndsWithoutRows() = runBlocking {
        // No stub server is needed: only the fallback runs, and it reads stored pages.
        val repository = PrireRoRepository()
        val params = mapOf<String, Any>("offset" to 4, "limit" to 3)
        // A flow that never completes fails the test after 5 seconds instead of hanging the run.
        val emitted = withTimeout(5_000) {
            // toList gathers every emission, so one null and nothing else is checked.
            flow { emitFallbackRows(repository, "blocks/sessions/rows", params, IOException("timeout")) }.toList()
        }
        // Nothing was stored for offset 4 and limit 3 on this endpoint, so the single emission is
        // null.
        assertEquals(listOf(null), emitted)
    }
}

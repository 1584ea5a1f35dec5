package com.prirero.android.models.block

import android.app.Application
import com.fasterxml.jackson.core.type.TypeReference
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.runBlocking
import o.ApiClient
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import stubserver.StubServer

// A list block's rows loaded lazily from the backend: the block's params are POSTed to its data
// endpoint (LoadLazyBlockDataFetch) and the reply is decoded into rows (LoadLazyBlockDataMapping11).
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class LazyBlockDataLoadTest {
    private fun rows(endpoint: String, params: Map<String, Any>): Flow<List<ListRowBlockInfo>> =
        LoadLazyBlockDataMapping11(flow {
            LoadLazyBlockDataFetch(ApiClient(), endpoint, params, emptyMap(), false, object : TypeReference<String>() {})
                .invoke(this)
        }, object : TypeReference<List<ListRowBlockInfo>>() {})

    @Test
    fun rowsOfAPageComeFromTheBackend() = runBlocking {
        val server = StubServer.shared()
        val page = rows("blocks/speakers/rows", mapOf("offset" to 1, "limit" to 5)).first()
        assertEquals(listOf("sp-2", "sp-3"), page.map { it.id })
        assertTrue(server.served.contains("POST /blocks/speakers/rows"))
    }

    @Test
    fun anUnknownListFailsTheLoad() = runBlocking {
        StubServer.shared()
        val failure = runCatching { rows("blocks/nowhere/rows", emptyMap()).first() }.exceptionOrNull()
        // Any status but 200 fails the request with the reply's reason phrase; nothing is emitted.
        assertEquals("Not Found", failure?.message)
    }
}

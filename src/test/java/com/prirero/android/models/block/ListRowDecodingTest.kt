/*
 * Pushes three response strings through the list block's load flow to check how a failure ends it.
 * The first array decodes into one list of rows even though one row has an unknown field. The HTML
 * body then fails to parse, and catch records that error and completes the flow, so the third
 * response is never decoded.
 */
package com.prirero.android.models.block

import android.app.Application
import com.fasterxml.jackson.core.JsonProcessingException
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.flowOf
import kotlinx.coroutines.flow.toList
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

// The list block's rows: each response string from the API is decoded into ListRowBlockInfo rows.
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class ListRowDecodingTest {
    @Test
    fun eachResponseDecodesToRowsAndABadOneEndsTheLoad() = runBlocking {
        val responses = flowOf("""[{"id": "r1"}, {"id": "r2", "not_a_field": true}]""", "<html>busy</html>", """[{"id": "r3"}]""")
        val failures = mutableListOf<Throwable>()
        val rows = ListBlockCreator_setupBlockView_1_invokeSuspend_inlined_load_default_15_3(
            responses, ListBlockCreator_setupBlockView_1_invokeSuspend_inlined_load_default_15_1())
            .catch { failures += it }
            .toList()
        // Only one inner list comes out, because r3 in the third response is never reached.
        assertEquals(listOf(listOf("r1", "r2")), rows.map { list -> list.map { it.id } })
        assertEquals(1, failures.size)
        assertTrue(failures[0] is JsonProcessingException)
    }
}

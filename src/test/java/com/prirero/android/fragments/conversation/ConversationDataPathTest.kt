package com.prirero.android.fragments.conversation

import android.app.Application
import com.fasterxml.jackson.core.JsonProcessingException
import com.fasterxml.jackson.core.type.TypeReference
import kotlinx.coroutines.flow.flowOf
import kotlinx.coroutines.flow.toList
import kotlinx.coroutines.runBlocking
import o.ApiClient
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowLog

/**
 * The conversation screens (ConversationNavFragment, NewMessageNavFragment) wait in src/pending
 * (they extend CoreFragment); this goes through the data path they rest on: the search results
 * parsed by ConversationNavParsedFlow, and RequestLoader's background GET.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class ConversationDataPathTest {
    private val rows = object : TypeReference<List<Map<String, Any>>>() {}

    @Test
    fun searchResultsAreParsedIntoRowsAndMalformedJsonEndsTheCollection() = runBlocking {
        val parsed = ConversationNavParsedFlow(flowOf("""[{"id":7,"name":"Ann"}]""", "[]"), rows).toList()
        assertEquals(listOf(listOf(mapOf("id" to 7, "name" to "Ann")), emptyList<Map<String, Any>>()), parsed)

        val failure = runCatching { ConversationNavParsedFlow(flowOf("[{"), rows).toList() }.exceptionOrNull()
        assertTrue(failure is JsonProcessingException)
    }

    @Test
    fun aRequestThatCannotReachTheServerIsReportedNotRethrown() = runBlocking {
        ShadowLog.clear()

        // nothing listens on port 1: the connection is refused
        RequestLoader(ApiClient(), "http://127.0.0.1:1/conversations", emptyMap<String, Any?>(), false).load()

        assertTrue(ShadowLog.getLogsForTag("ErrorReporter").isNotEmpty())
    }
}

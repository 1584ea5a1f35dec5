// Waits with the knot (knot-feed): move to src/test/java once HomeFeedViewModel, SourceLoader and BlocksListNavDoc are in the build.
package com.prirero.android.homefeed

import android.app.Application
import com.prirero.android.models.ds.SourceLoader
import com.prirero.android.models.navdoc.BlocksListNavDoc
import com.prirero.android.models.navdoc.NavDoc
import common.HomeFeedViewModel
import kotlinx.coroutines.runBlocking
import o.ApiClient
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import shared.CardBlock
import shared.ListBlock
import shared.VideoBlock
import stubserver.StubServer

// The home feed behind CoreFragment.onCreate's integrity check: its view model loads the blocks of
// a feed's nav doc (from the stand-in server) through the doc's data source, as the fragment's
// onStart starts it; the feed shows the blocks of the kinds it knows, in order.
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class HomeFeedTest {
    @Test
    fun theFeedShowsTheBlocksOfItsNavDoc() = runBlocking {
        StubServer.shared()
        val json = ApiClient().request("GET", "feeds/home")
        val navDoc = ApiClient.objectMapper().readValue(json, NavDoc::class.java) as BlocksListNavDoc
        val viewModel = HomeFeedViewModel(navDoc)
        viewModel.sourceLoader = SourceLoader.forDataSource(navDoc.dataSource, navDoc.id)
        viewModel.loadSource(false)

        val state = viewModel.uiState.value
        assertFalse(state.loading)
        assertEquals(listOf("welcome", "keynote", "tracks"), state.data?.map { it.id })
        assertEquals("Welcome to the event", (state.data!![0] as CardBlock).title)
        assertEquals("videos/keynote.mp4", (state.data!![1] as VideoBlock).videoUrl)
        assertEquals(listOf("Design", "Engineering"), (state.data!![2] as ListBlock).rows)
        assertEquals("images/home-header.png", navDoc.parallaxHeader.imageUrl)
    }
}

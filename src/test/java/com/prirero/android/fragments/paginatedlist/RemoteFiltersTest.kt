package com.prirero.android.fragments.paginatedlist

import app.RemoteDataSource
import com.prirero.android.models.result.NetworkResult
import kotlinx.coroutines.runBlocking
import stubserver.StubServer
import android.app.Application
import android.os.Looper
import com.prirero.android.models.navdoc.DecoratedNavDoc
import com.prirero.android.models.navdoc.NavDoc
import com.prirero.android.utils.ObjectMapperFactory
import common.PaginatedListViewModel
import o.FilterSet
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import shared.RemoteFiltersViewModel

/**
 * The remote filters screen stores its choice under the list's key (Done) or drops it (Clear all);
 * the paginated list reads that store, so its next load is filtered, or no longer.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class RemoteFiltersTest {

    @Test
    fun chosenFiltersReachTheListAndClearAllDropsThem() {
        val json = """{"type": "list_nav", "id": "talks", "remote_ds": {"path": "talks/search"}}"""
        val doc = ObjectMapperFactory.getObjectMapper().readValue(json, NavDoc::class.java) as DecoratedNavDoc
        val filters = RemoteFiltersViewModel(doc)
        val list = PaginatedListViewModel(doc)

        filters.filtersStore.mutableFilters.value = mapOf(filters.filtersKey to FilterSet(mapOf("track" to listOf("Mobile"))))
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals(mapOf("track" to listOf("Mobile")), list.filtersFlow.value.filters)

        filters.filtersStore.removeFilters(filters.filtersKey)
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals(emptyMap<String?, List<String>>(), list.filtersFlow.value.filters)
    }

    // A paginated list's pages from the stand-in server, fetched as RemotePagingSource fetches them past the hidden
    // builder of the node's URL: filtered ("tag=a,b"), searched, and continued from the page's bookmark.
    @Test
    fun aListsPagesComeFromTheServerFilteredSearchedAndBookmarked() {
        val list = StubServer.shared().baseUrl() + "nodes/eu-1/api/v1/eid/ev-expo-2027/lists/exhibitors?"
        fun page(query: String) = runBlocking { (RemoteDataSource().fetch<Map<String, Any>>(list + query) as NetworkResult.Success).data }
        fun names(page: Map<String, Any>) = (page["documents"] as List<*>).map { (it as Map<*, *>)["name"] }
        val first = page("tags=robotics,ai")
        assertEquals(listOf("Acme Robotics", "Cobalt Drones"), names(first))
        assertEquals(listOf("Echo Audio"), names(page("tags=robotics,ai&bookmark=${first["bookmark"]}")))
        assertEquals(listOf("Blue Ocean Labs"), names(page("search=ocean")))
    }
}

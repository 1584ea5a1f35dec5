package com.prirero.android.models.ds

import com.prirero.android.PrireRoActivity
import com.prirero.android.models.DataSource
import com.prirero.android.utils.ObjectMapperFactory
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import shared.AppGraph

// A nav doc's data source is decoded from JSON and loaded through SourceLoader.forDataSource, as
// the screens do once the app has started; an enum source hands on its own data.
@RunWith(RobolectricTestRunner::class)
@Config(application = android.app.Application::class)
class SourceLoaderTest {
    @Test
    fun enumSourceLoadsItsOwnData() {
        // No event is active at the start (other tests in this JVM may have left one).
        AppGraph.eventSession().activeEvent = null
        Robolectric.buildActivity(PrireRoActivity::class.java).setup()
        val json = """{"type":"enum","source":[{"title":"Keynote"},{"title":"Lunch"}]}"""
        val dataSource = ObjectMapperFactory.getObjectMapper().readValue(json, DataSource::class.java)
        val loader = SourceLoader.forDataSource(dataSource, "home")
        val rows = runBlocking { loader.load<List<Map<String, Any?>>>().first() }
        assertEquals(listOf("Keynote", "Lunch"), rows!!.map { it["title"] })
        assertEquals(true, loader.consumed.get())
    }
}

package app

import android.os.Looper
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import com.prirero.android.PrireRoActivity
import com.prirero.android.domain.data.model.PrireRoEvent
import com.prirero.android.models.navdoc.EnumNavDoc
import com.prirero.android.models.navdoc.NavDoc
import com.prirero.android.utils.ObjectMapperFactory
import org.junit.Assert.assertEquals
import org.junit.After
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController
import org.robolectric.annotation.Config
import shared.AppGraph
import shared.SyncRow

/**
 * The profile list's view model, as a screen would make it with an enum nav doc. The person's event
 * is handed in by an [EventSource] of the test: with the session's event active, the rows' template
 * values stop at the hidden class table, by design.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = android.app.Application::class)
class ProfileViewModelTest {
    // before ApiClient is first loaded: its endpoint URLs are built once
    private val server = stubserver.StubServer.shared()


    private val event = PrireRoEvent(
        "e1", "p1", "e1p1", "ACT1", "key", "", false, false, false, listOf("en"), "mix", "uuid", "pk",
        emptyMap(), "https://node", "", "cat", mapOf("title" to "Expo"), emptyMap(), emptyMap(),
        emptyMap(), mapOf("fname" to "Ada", "lname" to "Lovelace", "company" to "ACME"), "UTC", "live",
        false, false, emptyMap(), "anon")

    private val source = object : EventSource {
        override val isEventInitialized = true
        override val event = this@ProfileViewModelTest.event
        override val liveData: LiveData<Boolean> = MutableLiveData(true)
    }

    private fun doc(banner: Boolean) = ObjectMapperFactory.getObjectMapper().readValue("""
        {"id":"me","type":"enum_nav","banner_layout":$banner,"elements":[
         {"id":"sync","render":{"row_nav_render_type":"syncrow_nav"},"mustache_templates":{"synced_title":"Synced"}},
         {"id":"profile","render":{"row_nav_render_type":"profilerow_nav"},"ds":{"type":"enum","params":{"subtitle":"company"}}},
         {"id":"more","render":{"row_nav_render_type":"spotmansectionheaderrow_nav"},"mustache_templates":{"title":"More"}},
         {"id":"agenda","render":{"row_nav_render_type":"spotmanitemrow_nav"},"mustache_templates":{"title":"Agenda"}},
         {"id":"bar","render":{"row_nav_render_type":"spotmanitemrow_nav"},"is_in_nav_bar":true}]}""",
        NavDoc::class.java) as EnumNavDoc

    // the launcher activity, which hands its application to common.App (the theme's assets)
    private var activity: ActivityController<PrireRoActivity>? = null

    @After
    fun close() {
        activity?.close()
    }

    private fun settle() = shadowOf(Looper.getMainLooper()).idle()

    // The rows outside the nav bar show, the sync row last; the profile row shows the person, its
    // subtitle the user field the row names; with the banner layout it turns into the new profile row.
    @Test
    fun theNavDocsRowsBecomeTheListsItems() {
        AppGraph.eventSession().activeEvent = null
        activity = Robolectric.buildActivity(PrireRoActivity::class.java).setup()
        val model = ProfileViewModel(eventSource = source)
        model.update(doc(banner = false))
        settle()
        val items = model.state.value.items!!
        assertEquals(listOf("profile", "more", "agenda", "sync"), items.map { it.id() })
        val profile = items[0] as ProfileRowItem
        assertEquals(listOf("Ada Lovelace", "ACME"), listOf(profile.name, profile.label))
        assertEquals(listOf(false, "Synced"), listOf(model.state.value.isLoading, (items[3] as SyncRow).title))

        model.update(doc(banner = true))
        settle()
        assertEquals("profile_new_row_nav", (model.state.value.items!![0] as ProfileRowItem).rowRenderType.rowType)
    }

    // With no profile held, the profile row is worked out from its own templates like the other rows;
    // a row kind the list does not draw is left out.
    @Test
    fun withNoProfileHeldTheProfileRowShowsItsTemplates() {
        AppGraph.eventSession().activeEvent = null
        activity = Robolectric.buildActivity(PrireRoActivity::class.java).setup()
        val none = object : EventSource {
            override val isEventInitialized = false
            override val event get() = error("no event")
            override val liveData: LiveData<Boolean> = MutableLiveData(false)
        }
        val model = ProfileViewModel(eventSource = none)
        model.update(ObjectMapperFactory.getObjectMapper().readValue("""
            {"id":"me","type":"enum_nav","elements":[
             {"id":"profile","render":{"row_nav_render_type":"profilerow_nav"},"mustache_templates":{"title":"Guest","subtitle":"Welcome"}},
             {"id":"note","render":{"row_nav_render_type":"txtrow_nav"},"mustache_templates":{"title":"Note"}}]}""",
            NavDoc::class.java) as EnumNavDoc)
        settle()
        val items = model.state.value.items!!
        assertEquals(listOf("profile"), items.map { it.id() })
        assertEquals(listOf("Guest", "Welcome"), (items[0] as ProfileRowItem).let { listOf(it.name, it.label) })
    }

    // A sync asked for with no event active is not started: a cooldown is recorded, the state stays.
    @Test
    fun aSyncWithNoEventActiveIsACooldown() {
        AppGraph.eventSession().activeEvent = null
        activity = Robolectric.buildActivity(PrireRoActivity::class.java).setup()
        val model = ProfileViewModel(eventSource = source)
        model.requestSync()
        assertEquals(listOf(SyncMarker("sync.cooldown")), model.telemetryHolder.value)
        assertEquals(false, model.state.value.isSyncing)
    }

    // A sync that ends records one success and dates the sync row with the sync's end; an idle
    // signal with no sync asked for records nothing more.
    @Test
    fun anEndedSyncIsRecordedOnceAndDatesTheSyncRow() {
        AppGraph.eventSession().activeEvent = null
        activity = Robolectric.buildActivity(PrireRoActivity::class.java).setup()
        val ended = org.joda.time.DateTime(2026, 1, 2, 3, 4)
        val provider = object : DataProvider {
            val syncing = MutableLiveData(false)
            var time: org.joda.time.DateTime? = null
            override fun liveData(): LiveData<Boolean> = syncing
            override fun isReady() = true
            override fun refresh() { syncing.value = true }
            override fun currentTime() = time
        }
        val model = ProfileViewModel(dataProvider = provider, eventSource = source)
        model.update(doc(banner = false))
        settle()
        model.requestSync()
        assertEquals(true, model.state.value.isSyncing)
        provider.time = ended
        provider.syncing.value = false
        settle()
        provider.syncing.value = false
        settle()
        assertEquals(listOf(SyncMarker("sync.success")), model.telemetryHolder.value)
        assertEquals(false, model.state.value.isSyncing)
        assertEquals(ended, (model.state.value.items!!.last() as SyncRow).lastUpdateDate)
    }
}

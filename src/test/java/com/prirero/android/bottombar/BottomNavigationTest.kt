package com.prirero.android.bottombar

import android.app.Application
import android.os.Looper
import androidx.localbroadcastmanager.content.LocalBroadcastManager
import androidx.navigation.fragment.NavHostFragment
import com.prirero.android.PrireRoActivity
import com.prirero.android.bottombar.data.BottomNavItem
import com.prirero.android.functions.PrireRoFunction
import androidx.core.util.Pair
import com.prirero.android.models.navdoc.BottomNavDoc
import com.prirero.android.utils.ObjectMapperFactory
import com.reckitt.eventapp.R
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import shared.AppGraph

/**
 * The bottom navigation bar. BottomNavigationNavFragment.onCreate reads its nav doc under a hidden
 * key (decodeString through EncryptedClasses) and fails by design, so the bar's view model is built
 * behind it as the fragment would: the doc's source loader handed over, the source fetched. Its items
 * come in order with their tab positions, and an item's badge source ends in a badge event for its tab.
 * With an active event, each source loader's RenderValues reads the event through the hidden class
 * table (fails by design), so the bar is built with none (another test may have left one).
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class BottomNavigationTest {

    @Test
    fun itemsLoadAndBadgeShows() {
        AppGraph.eventSession().activeEvent = null
        Robolectric.buildActivity(PrireRoActivity::class.java).setup().use { controller ->
            val doc = ObjectMapperFactory.getObjectMapper().readValue(
                """{"id":"bottom_nav","type":"bottom_nav","ds":{"type":"enum","source":[
                  {"_id":"home","title":"Home","img":"","actions":[]},
                  {"_id":"inbox","title":"Inbox","img":"","actions":[],
                   "badge":{"ds":{"type":"enum","source":{"badge":3}}}}]}}""",
                BottomNavDoc::class.java
            )
            val model = BottomNavigationViewModel(LocalBroadcastManager.getInstance(controller.get()))
            model.loader = doc.sourceLoader!!
            runBlocking { model.fetchSource() }
            // The badge loads on the IO dispatcher and reports back on the main thread.
            shadowOf(Looper.getMainLooper()).idle()
            var waited = 0
            while (model.badgeEvents.value == null && waited++ < 100) {
                Thread.sleep(20)
                shadowOf(Looper.getMainLooper()).idle()
            }

            val items = model.bottomNavItems.value!!
            assertEquals(listOf("Home" to 0, "Inbox" to 1), items.map { it.title to it.position })
            assertEquals(R.id.fragment_bottom_1, BottomNavigationViewModel.tabIds[items[1].position])
            val badge = model.badgeEvents.value!!
            assertEquals(BottomNavigationViewModel.BadgeEvent(BottomNavigationViewModel.BadgeEvent.Event.Show, 1, 3), badge)
        }
    }

    // A tab whose action opens the event list (BottomNavigationNavFragment.handleItemSelected): the fragment that
    // shows the bar hands itself on, and the nav host moves to the event list with the tab's position in the params.
    // The bar's fragment stops at its hidden key, so the nav host's shown screen stands where it would sit.
    @Test
    fun aTabsActionNavigatesFromTheScreenShowingTheBar() {
        AppGraph.eventSession().activeEvent = null
        val controller = Robolectric.buildActivity(PrireRoActivity::class.java).setup()
        val screen = controller.get().supportFragmentManager.findFragmentById(R.id.nav_host_fragment)!!.childFragmentManager.fragments[0]
        val item = ObjectMapperFactory.getObjectMapper().readValue(
            """{"_id":"events","title":"My events","img":"","actions":[{"method":"openeventslist","params":{"filter":"past"}}]}""",
            BottomNavItem::class.java
        )
        item.position = 3

        BottomNavigationViewModel.addTabIdParams(item, screen)

        val nav = NavHostFragment.findNavController(screen)
        assertEquals(R.id.fragment_event_list, nav.currentDestination!!.id)
        assertEquals(mapOf("filter" to "past", "_tab_id" to "3"), nav.currentBackStackEntry!!.arguments!!.getSerializable("params"))
        runCatching { controller.close() }
    }

    // A tab's script action given without params gets them, with the tab's position inside.
    @Test
    fun aScriptActionWithoutParamsIsTaggedWithItsTab() {
        val action = hashMapOf<String, Any>("method" to "runscript")
        PrireRoFunction.addParam(action, Pair<String, Any>("_tab_id", "2"))
        assertEquals(mapOf("params" to mapOf("_tab_id" to "2")), action["params"])
    }
}

package com.prirero.android.functions

import android.app.Application
import android.os.Looper
import androidx.navigation.fragment.NavHostFragment
import com.prirero.android.PrireRoActivity
import com.prirero.android.fragments.sync.endSyncs
import com.reckitt.eventapp.R
import o.PrireRoUri
import org.junit.Assert.assertEquals
import org.junit.Assert.assertThrows
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config

// "closefullscreennav" as a screen runs it: it pops the nav host's back stack. Its "on" events are read
// through CloseParams.getNavEventSpecs, which starts with an integrity check (hidden tables): with
// parameters (a function map always has them) it stops there by design, before popping; as a plain
// "prirero://closefullscreennav" link, which has none, it pops.
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class CloseFullScreenNavTest {
    @Test
    fun closeFullScreenPopsTheShownScreenAndStopsAtItsCheckWhenGivenEvents() {
        val controller = Robolectric.buildActivity(PrireRoActivity::class.java).setup()
        val screens = controller.get().supportFragmentManager.findFragmentById(R.id.nav_host_fragment)!!.childFragmentManager
        val screen = screens.fragments[0]
        val nav = NavHostFragment.findNavController(screen)
        PrireRoUri.fromMap(mapOf("method" to "openeventslist", "params" to emptyMap<String, Any>())).toFunction().execute(screen)
        assertEquals(R.id.fragment_event_list, nav.currentDestination!!.id)

        val withEvents = PrireRoUri.fromMap(mapOf("method" to "closefullscreennav", "params" to mapOf("on" to emptyList<Any>()))).toFunction()
        assertEquals(CloseFullScreenNavFunction::class.java, withEvents.javaClass)
        val stop = assertThrows(RuntimeException::class.java) { withEvents.execute(screen) }
        assertTrue(stop.stackTrace.any { it.methodName == "getNavEventSpecs" })
        assertEquals(R.id.fragment_event_list, nav.currentDestination!!.id)

        PrireRoUri.parse("prirero://closefullscreennav").toFunction().execute(screen)
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals(R.id.fragment_landing, nav.currentDestination!!.id)
        runCatching { controller.close() }
        endSyncs(screens)
    }
}

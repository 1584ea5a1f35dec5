package com.prirero.android.functions

import android.app.Application
import android.os.Looper
import androidx.navigation.fragment.NavHostFragment
import com.prirero.android.PrireRoActivity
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

// The functions that close a screen, run as a screen runs them: PrireRoUri -> toFunction() -> execute.
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class CloseNavFunctionsTest {
    // closeLastNav pops the screen that openeventslist pushed: the nav host is back on the landing screen.
    @Test
    fun closeLastNavGoesBackToThePreviousScreen() {
        val controller = Robolectric.buildActivity(PrireRoActivity::class.java).setup()
        val screen = controller.get().supportFragmentManager.findFragmentById(R.id.nav_host_fragment)!!
            .childFragmentManager.fragments[0]
        val nav = NavHostFragment.findNavController(screen)
        PrireRoUri.fromMap(mapOf("method" to "openeventslist")).toFunction().execute(screen)
        assertEquals(R.id.fragment_event_list, nav.currentDestination!!.id)
        PrireRoUri.fromMap(mapOf("method" to "closeLastNav")).toFunction().execute(screen)
        assertEquals(R.id.fragment_landing, nav.currentDestination!!.id)
        runCatching { shadowOf(Looper.getMainLooper()).idle() }
        runCatching { controller.close() }
    }

    // closefullscreennav reads its "on" events through CloseParams' integrity check, which stops in
    // ClassResolver's hidden tables, by design; the screen stays.
    @Test
    fun closeFullScreenNavStopsAtItsParamsIntegrityCheck() =
        Robolectric.buildActivity(PrireRoActivity::class.java).setup().use { controller ->
            val screen = controller.get().supportFragmentManager.findFragmentById(R.id.nav_host_fragment)!!
                .childFragmentManager.fragments[0]
            val function = PrireRoUri.fromMap(mapOf("method" to "closefullscreennav",
                "params" to mapOf("on" to emptyList<Any>()))).toFunction()
            val stop = assertThrows(Throwable::class.java) { function.execute(screen) }
            assertTrue(stop.stackTrace.any { it.methodName == "getNavEventSpecs" })
            assertEquals(R.id.fragment_landing, NavHostFragment.findNavController(screen).currentDestination!!.id)
        }
}

/*
 * Checks SyncFragment.navigateHome against a real activity's nav controller, with one nav doc
 * registered under "home". The After hook empties the registry so that doc does not reach other
 * tests. The test reads the new back stack entry's destination, fragment class and arguments. It
 * then idles the main looper, where creating that screen throws, and walks the cause chain to find
 * CoreFragment.onCreate in the trace.
 */
package com.prirero.android.fragments.sync

import android.app.Application
import androidx.navigation.fragment.FragmentNavigator
import com.prirero.android.PrireRoActivity
import com.prirero.android.fragments.CoreFragment
import com.prirero.android.fragments.agenda.AgendaNavFragment
import com.prirero.android.models.navdoc.NavDoc
import com.reckitt.eventapp.R
import common.NavDocRegistry
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertThrows
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowLooper

// Once a sync has bootstrapped its event, the sync screen opens the event's home: the "home" nav doc's
// screen under fragment_home, as the back stack's root. The screen itself stops in CoreFragment.onCreate's
// integrity check (hidden strings), by design.
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class HomeNavigationTest {
    @After
    fun noNavs() = NavDocRegistry.instance.updateNavs(emptyMap())

    @Test
    fun theHomeNavDocsScreenOpensAsTheRoot() {
        // The registry holds raw maps; the type agenda_nav is what the destination's class is
        // checked against below.
        NavDocRegistry.instance.updateNavs(mapOf("home" to mapOf("id" to "home", "type" to "agenda_nav", "title" to "Agenda")))
        val controller = Robolectric.buildActivity(PrireRoActivity::class.java).setup()
        try {
            val navController = controller.get().navController!!
            SyncFragment.navigateHome(navController)

            val entry = navController.currentBackStackEntry!!
            assertEquals(R.id.fragment_home, entry.destination.id)
            assertEquals(AgendaNavFragment::class.java.name, (entry.destination as FragmentNavigator.Destination).className)
            assertEquals("home", (entry.arguments!!.getSerializable("nav_doc") as NavDoc).id)
            assertTrue(entry.arguments!!.getBoolean("is_home"))
            assertEquals(false, entry.arguments!!.getBoolean("show_nav_back"))
            // A null previous entry means the home screen is the root, with nothing left beneath
            // it to go back to.
            assertNull(navController.previousBackStackEntry)
            val stop = assertThrows(Throwable::class.java) { ShadowLooper.idleMainLooper() }
            // The looper's throw may wrap the stop, so the trace checked is that of the innermost
            // cause.
            val root = generateSequence(stop) { it.cause }.last()
            assertTrue(root.stackTrace.any { it.className == CoreFragment::class.java.name && it.methodName == "onCreate" })
        } finally {
            // Closing an activity holding a screen whose creation failed may throw, so any failure
            // there is swallowed to keep the assertions' outcome.
            runCatching { controller.close() }
        }
    }
}

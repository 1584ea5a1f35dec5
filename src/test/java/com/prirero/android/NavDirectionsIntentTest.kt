/*
 * Sends new intents to a running PrireRoActivity, first one whose extras hold a directions id and
 * argument bundle, then one without them. The NavController back stack shows whether a navigation
 * happened.
 */
package com.prirero.android

import android.app.Application
import android.content.Intent
import android.os.Bundle
import com.reckitt.eventapp.R
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

// Directions handed to a running PrireRoActivity as extras (the way UIPrireRoFunction.addTopFragment
// sends them while the activity is not resumed) are navigated to when the intent arrives.
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class NavDirectionsIntentTest {
    @Test
    fun navigatesToTheDirectionsOfANewIntent() {
        Robolectric.buildActivity(PrireRoActivity::class.java).setup().use { controller ->
            val navController = controller.get().navController!!
            val intent = Intent(controller.get(), PrireRoActivity::class.java)
                .addFlags(Intent.FLAG_ACTIVITY_REORDER_TO_FRONT)
                .putExtra("NAV_DIRECTIONS_ID", R.id.to_fragment_landing)
                .putExtra("NAV_DIRECTIONS_BUNDLE", Bundle().apply { putString("nav_doc", "home") })
            // newIntent hands the intent to the activity that is already running, instead of
            // starting a second one.
            controller.newIntent(intent)

            val entry = navController.currentBackStackEntry!!
            assertEquals(R.id.fragment_landing, entry.destination.id)
            assertEquals("home", entry.arguments?.getString("nav_doc"))
            // The start entry stays below the new landing entry, so the directions push a second
            // landing destination rather than replacing the first.
            assertEquals(R.id.fragment_landing, navController.previousBackStackEntry?.destination?.id)
        }
    }

    @Test
    fun anIntentWithoutDirectionsLeavesTheBackStackAlone() {
        Robolectric.buildActivity(PrireRoActivity::class.java).setup().use { controller ->
            val navController = controller.get().navController!!
            // This intent carries only an action and an event_id extra, with no NAV_DIRECTIONS_ID.
            controller.newIntent(Intent("com.prirero.android.notification").putExtra("event_id", "e1"))

            assertEquals(R.id.fragment_landing, navController.currentDestination?.id)
            // A null previous entry means nothing was pushed on top of the start destination.
            assertNull(navController.previousBackStackEntry)
        }
    }
}

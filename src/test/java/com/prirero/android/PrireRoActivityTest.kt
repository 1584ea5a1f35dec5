package com.prirero.android

import android.app.Application
import android.content.Intent
import android.widget.TextView
import androidx.localbroadcastmanager.content.LocalBroadcastManager
import com.reckitt.eventapp.R
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

// MainApplication's integrity checks fail here by design: the activity runs under a plain Application.
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class PrireRoActivityTest {
    @Test
    fun startsOnTheLandingScreen() {
        Robolectric.buildActivity(PrireRoActivity::class.java).setup().use { controller ->
            val activity = controller.get()
            assertEquals(R.id.fragment_landing, activity.navController?.currentDestination?.id)
            assertEquals("Welcome", activity.findViewById<TextView>(R.id.titleTextView).text.toString())
        }
    }

    /** A torn-down event (SyncActivationUseCase, SessionRenewalHandler) sends the app back to the event list, or to the landing page when none is left. */
    @Test
    fun aTornDownEventGoesBackToTheEventListOrTheLandingPage() {
        Robolectric.buildActivity(PrireRoActivity::class.java).setup().use { controller ->
            val activity = controller.get()
            fun teardown(toLanding: Boolean) = LocalBroadcastManager.getInstance(activity).sendBroadcastSync(
                Intent("SyncActivationUseCase.INTENT_TEARDOWN_EVENT").putExtra("SyncActivationUseCase.INTENT_TEARDOWN_EVENT_TO_LANDING", toLanding))
            teardown(toLanding = false)
            assertEquals(R.id.fragment_event_list, activity.navController?.currentDestination?.id)
            teardown(toLanding = true)
            assertEquals(R.id.fragment_landing, activity.navController?.currentDestination?.id)
            assertEquals(1, activity.navController?.currentBackStack?.value?.count { it.destination.id != R.id.nav_graph })
        }
    }
}

package com.prirero.android

import android.app.Application
import android.widget.TextView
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
}

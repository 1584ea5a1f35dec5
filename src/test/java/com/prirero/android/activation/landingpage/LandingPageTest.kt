/*
 * Starts PrireRoActivity and swaps its fragment factory so the activation list screen builds as a
 * plain Fragment. It then clicks the landing button and polls the main looper until the nav
 * controller reaches the activation list. Finally it checks that four pages were loaded and that
 * back returns to the landing screen.
 */
package com.prirero.android.activation.landingpage

import android.app.Application
import android.os.Looper
import android.widget.Button
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentFactory
import com.prirero.android.PrireRoActivity
import com.reckitt.eventapp.R
import org.junit.Assert.assertEquals
import org.junit.Test
import common.ActivationInfoSource
import stubserver.StubServer
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config

@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class LandingPageTest {
    /**
     * The activation list's onCreate stops at its integrity check (ClassResolver, by design; see
     * ActivationListPageTest), so a plain fragment stands in for it here.
     */
    private class ActivationListNotBuilt : FragmentFactory() {
        /**
         * Classes are matched by name suffix, so only the activation list is replaced; every other
         * class goes to the default factory.
         */
        override fun instantiate(classLoader: ClassLoader, className: String): Fragment =
            if (className.endsWith(".ActivationListPageFragment")) Fragment() else super.instantiate(classLoader, className)
    }

    @Test
    fun activateButtonLoadsTheActivationSettingsAndOpensTheActivationList() {
        StubServer.shared()
        Robolectric.buildActivity(PrireRoActivity::class.java).setup().use { controller ->
            val activity = controller.get()
            // The factory is set after setup() and before the click, so it covers the fragments
            // created by the navigation that the click starts.
            activity.supportFragmentManager.fragmentFactory = ActivationListNotBuilt()

            activity.findViewById<Button>(R.id.button).performClick()
            // Loading the settings finishes off the test thread, so each pass runs the posted work
            // and stops at the list destination. Otherwise it sleeps 10 ms, for at most 300
            // passes.
            repeat(300) {
                shadowOf(Looper.getMainLooper()).idle()
                if (activity.navController?.currentDestination?.id == R.id.fragment_activation_list) return@repeat
                Thread.sleep(10)
            }

            assertEquals(R.id.fragment_activation_list, activity.navController?.currentDestination?.id)
            // Four is the number of pages in the settings the shared server returns.
            assertEquals(4, ActivationInfoSource.current.pages.size)
            activity.onBackPressedDispatcher.onBackPressed()
            shadowOf(Looper.getMainLooper()).idle()
            // One idle after back is enough for the pop to land on the landing destination.
            assertEquals(R.id.fragment_landing, activity.navController?.currentDestination?.id)
        }
    }
}

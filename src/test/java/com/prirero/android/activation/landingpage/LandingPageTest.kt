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
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config

@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class LandingPageTest {
    /**
     * The activation screens wait in src/pending (ActivationPageFragment and its subclasses; their
     * onCreate runs integrity checks through ClassResolver), so a plain fragment stands in for the
     * activation list that the landing button opens.
     */
    private class ActivationListNotBuilt : FragmentFactory() {
        override fun instantiate(classLoader: ClassLoader, className: String): Fragment =
            if (className.endsWith(".ActivationListPageFragment")) Fragment() else super.instantiate(classLoader, className)
    }

    @Test
    fun activateButtonOpensTheActivationList() {
        Robolectric.buildActivity(PrireRoActivity::class.java).setup().use { controller ->
            val activity = controller.get()
            activity.supportFragmentManager.fragmentFactory = ActivationListNotBuilt()

            activity.findViewById<Button>(R.id.button).performClick()
            shadowOf(Looper.getMainLooper()).idle()

            assertEquals(R.id.fragment_activation_list, activity.navController?.currentDestination?.id)
            activity.onBackPressedDispatcher.onBackPressed()
            shadowOf(Looper.getMainLooper()).idle()
            assertEquals(R.id.fragment_landing, activity.navController?.currentDestination?.id)
        }
    }
}

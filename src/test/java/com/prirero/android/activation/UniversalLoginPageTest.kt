package com.prirero.android.activation

import android.app.Application
import android.os.Looper
import app.ActivationContract
import app.ActivationPresenter
import com.prirero.android.activation.universal.ActivationUniversalLoginFragment
import common.ActivationInfoSource
import core.AppInfoHolder
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertThrows
import org.junit.Test
import org.junit.runner.RunWith
import android.widget.Button
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentFactory
import com.prirero.android.PrireRoActivity
import com.reckitt.eventapp.R
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import stubserver.StubServer

/**
 * The universal login page (landing page of a universal app -> the brand it becomes): its onCreate
 * stops at the activation page's integrity check; behind it, its presenter loads the named brand's
 * activation settings from the stand-in server and opens the brand's one page; an unknown brand is
 * refused and the app keeps its own. The landing page of a universal app opens the page.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class UniversalLoginPageTest {
    private fun RecordingView.await(call: String) = repeat(300) {
        shadowOf(Looper.getMainLooper()).idle()
        if (called(call)) return
        Thread.sleep(10)
    }

    @Test
    fun aKnownBrandOpensItsPageAnUnknownOneIsRefused() {
        StubServer.shared()
        o.`DefaultAndroidInfoProvider$Companion`.application = RuntimeEnvironment.getApplication()
        assertThrows(RuntimeException::class.java) { ActivationUniversalLoginFragment().onCreate(null) }
        try {
            val unknown = RecordingView(mapOf("getBrandingInputValue" to "nobrand"))
            ActivationPresenter(unknown.of(ActivationContract.ActivationView::class.java)).apply {
                loadContent()
                onInputChanged("nobrand")
                onSubmitClicked()
            }
            unknown.await("showToastMessage")
            assertEquals(listOf(listOf("rebranding.brand_error_text")), unknown.args("showToastMessage"))
            assertEquals("examplecorp", AppInfoHolder.branding())

            val known = RecordingView(mapOf("getBrandingInputValue" to "examplegroup"))
            ActivationPresenter(known.of(ActivationContract.ActivationView::class.java)).apply {
                loadContent()
                onSubmitClicked()
            }
            known.await("showActivationEmailLoginFragment")
            assertEquals("examplegroup", AppInfoHolder.branding())
            assertEquals(listOf("standard"), ActivationInfoSource.current.pages.map { it.type })
            assertFalse(known.called("showActivationListPageFragment"))
        } finally {
            AppInfoHolder.rebrand("")
            ActivationInfoSource.getActivationInfoOnline()
        }
    }

    /** The page's onCreate stops at its integrity check, so a plain fragment stands in for it here. */
    private class UniversalLoginNotBuilt : FragmentFactory() {
        override fun instantiate(classLoader: ClassLoader, className: String): Fragment =
            if (className.endsWith(".ActivationUniversalLoginFragment")) Fragment() else super.instantiate(classLoader, className)
    }

    @Test
    fun theLandingPageOfAUniversalAppOpensTheUniversalLogin() {
        StubServer.shared()
        AppInfoHolder.rebrand("exampleuniversal")
        try {
            Robolectric.buildActivity(PrireRoActivity::class.java).setup().use { controller ->
                val activity = controller.get()
                activity.supportFragmentManager.fragmentFactory = UniversalLoginNotBuilt()
                activity.findViewById<Button>(R.id.button).performClick()
                repeat(300) {
                    shadowOf(Looper.getMainLooper()).idle()
                    if (activity.navController?.currentDestination?.id == R.id.fragment_universal_login) return@repeat
                    Thread.sleep(10)
                }
                assertEquals(R.id.fragment_universal_login, activity.navController?.currentDestination?.id)
            }
        } finally {
            AppInfoHolder.rebrand("")
            ActivationInfoSource.getActivationInfoOnline()
        }
    }
}

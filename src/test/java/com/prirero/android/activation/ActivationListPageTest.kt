/*
 * Before each test the brand's activation settings are fetched. The list fragment's onCreate must
 * throw. ActivationScreenPresenter is then started with a RecordingView: it must add four buttons
 * and set the title and the description once each. Clicks on "accountLogin" and "sso" must open
 * their screens. A second test reads the settings offline.
 */
package com.prirero.android.activation

import android.app.Application
import app.ActivationContract
import app.ActivationScreenPresenter
import com.prirero.android.activation.activationlistpage.ActivationListPageFragment
import common.ActivationInfoSource
import org.junit.Assert.assertEquals
import org.junit.Assert.assertThrows
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config
import stubserver.StubServer

/**
 * The activation list that the landing page opens: its onCreate stops at its integrity check (by
 * design); behind it, its presenter shows one button per activation page of the brand's settings
 * from the stand-in server, and a button opens that page's screen.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class ActivationListPageTest {
    @Before
    fun loadTheBrandsActivationSettings() {
        StubServer.shared()
        o.`DefaultAndroidInfoProvider$Companion`.application = RuntimeEnvironment.getApplication()
        ActivationInfoSource.getActivationInfoOnline()
    }

    @Test
    fun listShowsOneButtonPerActivationPageAndOpensTheChosenScreen() {
        assertThrows(RuntimeException::class.java) { ActivationListPageFragment().onCreate(null) }

        val view = RecordingView()
        val presenter = ActivationScreenPresenter(view.of(ActivationContract.View::class.java))
        presenter.start()

        // Button titles are compared in the order they were added. The fourth title is a text key,
        // and it is compared as that key.
        assertEquals(listOf("Join with your e-mail", "Log in to your account", "Partner login",
            "activation.sso_login_screen.activation_button_title"), view.args("addButton").map { it[0] })
        assertEquals(listOf("How do you want to join?"), view.args("displayTitleText").map { it[0] })
        assertEquals(listOf("Pick how you join the event."), view.args("displayDescriptionText").map { it[0] })

        // The second argument is the button's position in the list above: 1 for account login and
        // 3 for SSO.
        presenter.onActivationMethodClicked("accountLogin", 1)
        presenter.onActivationMethodClicked("sso", 3)
        assertTrue(view.called("showActivationAccountLoginLandingFragment") && view.called("showActivationSsoFragment"))
    }

    @Test
    fun offlineTheSettingsLoadedLastAreUsed() {
        // The test expects the same four pages that the online settings, loaded in @Before, give
        // as buttons.
        assertEquals(4, ActivationInfoSource.getActivationInfoOffline().pages.size)
    }
}

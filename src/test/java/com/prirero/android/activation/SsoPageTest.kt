/*
 * Runs the SSO presenter against the shared server in two rounds. The first load, on a throwaway
 * view, only fills the static policies list, which arrives through the main looper. A second
 * presenter with its own recording view is then loaded; it is expected to hand the one policy to
 * the view and disable the button. After every policy is accepted and onConditionsChanged runs,
 * the button is enabled. Clicking activate opens the server's SSO URL and stores the accepted ids
 * in the legal requirements manager.
 */
package com.prirero.android.activation

import android.app.Application
import android.os.Looper
import app.BaseActivationPresenter
import com.prirero.android.activation.sso.ActivationSsoFragment
import common.ActivationInfoSource
import internal.ServiceLocator
import o.DevLogHandler
import o.SsoActivationPresenter
import org.junit.Assert.assertEquals
import org.junit.Assert.assertThrows
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import stubserver.StubServer

/**
 * The SSO page (activation list -> "sso"): its onCreate stops at the activation page's integrity
 * check; behind it, its presenter keeps the button off until the brand's policies (from the
 * stand-in server) are accepted, then opens the page's SSO endpoint and keeps the accepted ids.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class SsoPageTest {
    @Test
    fun ssoOpensItsEndpointOnceThePoliciesAreAccepted() {
        val server = StubServer.shared()
        o.`DefaultAndroidInfoProvider$Companion`.application = RuntimeEnvironment.getApplication()
        ActivationInfoSource.getActivationInfoOnline()
        assertThrows(RuntimeException::class.java) { ActivationSsoFragment().onCreate(null) }

        // Only this load's side effect on policies matters; its recorded calls are thrown away.
        SsoActivationPresenter(RecordingView().of(DevLogHandler.View::class.java)).load()
        repeat(300) {
            shadowOf(Looper.getMainLooper()).idle()
            if (BaseActivationPresenter.policies.isNotEmpty()) return@repeat
            Thread.sleep(10)
        }
        val view = RecordingView()
        val presenter = SsoActivationPresenter(view.of(DevLogHandler.View::class.java))
        // The asserts follow load with no polling, so they rely on load having made its view calls
        // by the time it returns, now that the policies are already loaded.
        presenter.load()
        assertEquals(listOf("app-terms"), (view.args("addPrireRoPolicies").single()[0] as List<*>)
            .map { (it as com.prirero.android.legalrequirements.data.LegalRequirement).id })
        assertTrue(view.called("disableButton") && !view.called("enableButton"))

        BaseActivationPresenter.policies.forEach { it.isAccepted = true }
        presenter.onConditionsChanged()
        assertTrue(view.called("enableButton"))
        presenter.onActivateClicked()
        assertEquals(listOf(listOf(server.baseUrl() + "sso/login")), view.args("openActivationUrl"))
        // The accepted ids come from the policies flagged above, read back through the service
        // locator.
        assertEquals(setOf("app-terms"), ServiceLocator.legalRequirementsManager().getAppLegalRequirementsAcceptedIds())
    }
}

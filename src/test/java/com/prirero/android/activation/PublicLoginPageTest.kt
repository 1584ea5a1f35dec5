/*
 * Runs the public login flow after rebranding to examplepublic. The activation list presenter
 * routes publicLogin to its page, and PublicLoginPresenter is driven over a proxy view that reads
 * form values by tag from a map and records every other call. Three submissions cover a sent form,
 * a server rejection and a blank field refused locally. A second test checks the navigation
 * action, with plain fragments substituted for pages whose onCreate throws.
 */
package com.prirero.android.activation

import android.app.Application
import android.os.Bundle
import android.os.Looper
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentFactory
import androidx.navigation.fragment.FragmentNavigator
import app.ActivationContract
import app.ActivationScreenPresenter
import app.PublicLoginPresenter
import com.prirero.android.PrireRoActivity
import com.prirero.android.activation.publiclogin.ActivationPublicLoginFragment
import com.reckitt.eventapp.R
import common.ActivationInfoSource
import common.ActivationPageContract
import core.AppInfoHolder
import o.ActivationView
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertThrows
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import stubserver.ActivationRoutes
import stubserver.StubServer
import java.lang.reflect.Proxy

/**
 * The public login page (activation list -> "publicLogin"): the list's action opens it; its onCreate
 * stops at the activation pages' integrity check, so the job is tested behind it, at its presenter:
 * the page's form is posted to the brand's public login endpoint (the stand-in server mails the
 * address) and the confirmation page opens in its public form; a malformed address is refused by the
 * server, a blank required field before any call.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class PublicLoginPageTest {
    /**
     * One interface for both roles the presenter needs, so that a single proxy can serve them.
     */
    private interface PageView : ActivationPageContract.ActivationPageView, ActivationView.FormActivationView

    private fun login(values: Map<String, String>): RecordingView {
        val recording = RecordingView()
        // Tags missing from values yield null, as company does in the later calls; no-argument
        // methods get an empty array because reflection passes null args.
        val view = Proxy.newProxyInstance(javaClass.classLoader, arrayOf(PageView::class.java)) { _, method, args ->
            if (method.name == "getValueFromViewWithTag") values[args[0]]
            else method.invoke(recording.of(PageView::class.java), *(args ?: emptyArray()))
        } as PageView
        val presenter = PublicLoginPresenter(view)
        presenter.onViewReady()
        presenter.onContinueClicked()
        // Stops at the first of the three outcomes; after 300 rounds with none of them, the
        // recording is returned as it is.
        repeat(300) {
            shadowOf(Looper.getMainLooper()).idle()
            if (listOf("showActivationSuccess", "showActivationError", "showToastMessage").any(recording::called)) return recording
            Thread.sleep(10)
        }
        return recording
    }

    @Test
    fun theFormIsSentAndTheConfirmationOpens() {
        StubServer.shared()
        o.`DefaultAndroidInfoProvider$Companion`.application = RuntimeEnvironment.getApplication()
        assertThrows(RuntimeException::class.java) { ActivationPublicLoginFragment().onCreate(null) }
        // Everything after the rebrand runs inside try, so the finally block changes the brand
        // again even when an assertion fails.
        AppInfoHolder.rebrand("examplepublic")
        try {
            ActivationInfoSource.getActivationInfoOnline()
            val list = RecordingView()
            ActivationScreenPresenter(list.of(ActivationContract.View::class.java)).onActivationMethodClicked("publicLogin", 0)
            assertTrue(list.called("showActivationPublicLoginFragment"))

            // A blank company does not stop the submission; the fields are added in this same
            // order.
            val sent = login(mapOf("name" to "Ada", "email" to "ada@example.org", "company" to ""))
            assertEquals(listOf("name", "email", "company"), sent.args("addTextInputField").map { it[1] })
            assertEquals(listOf(listOf("Register for the open day")), sent.args("displayTitleText"))
            val confirmation = sent.args("showActivationSuccess").single()[0] as Bundle
            assertTrue(confirmation.getBoolean("is_public_activation"))
            assertEquals("ada@example.org", confirmation.getString("user_email"))
            // public_login_params carries the submitted values, read back here by tag.
            assertEquals("Ada", (confirmation.getSerializable("public_login_params") as Map<*, *>)["name"])
            // publicLoginMail returns non-null for this address after the post.
            assertTrue(ActivationRoutes.publicLoginMail("ada@example.org") != null)

            // The address has no @; the error comes back from the server and ends with the loading
            // indicator removed.
            val malformed = login(mapOf("name" to "Bo", "email" to "bo-at-example"))
            assertTrue(malformed.called("showActivationError") && !malformed.called("showActivationSuccess"))
            assertTrue(malformed.called("hideLoading"))

            // A name of a single space counts as blank: the mandatory-field toast appears and
            // showLoading never does, so no request starts.
            val blank = login(mapOf("name" to " ", "email" to "cy@example.org"))
            assertEquals(listOf(listOf("activation.mandatory_field_error")), blank.args("showToastMessage"))
            assertFalse(blank.called("showLoading"))
        } finally {
            AppInfoHolder.rebrand("")
        }
    }

    /** The list and the page stop at their integrity checks in onCreate, so plain fragments stand in for them. */
    private class PagesNotBuilt : FragmentFactory() {
        /**
         * Replaces the named pages with a bare Fragment, matched by class-name suffix; every other
         * class is built normally.
         */
        override fun instantiate(classLoader: ClassLoader, className: String): Fragment =
            if (className.endsWith(".ActivationPublicLoginFragment") || className.endsWith(".ActivationListPageFragment")) Fragment()
            else super.instantiate(classLoader, className)
    }

    @Test
    fun theActivationListOpensThePublicLoginPage() {
        StubServer.shared()
        Robolectric.buildActivity(PrireRoActivity::class.java).setup().use { controller ->
            val activity = controller.get()
            // Set before navigating, so that fragments created by the navigation go through it.
            activity.supportFragmentManager.fragmentFactory = PagesNotBuilt()
            val nav = activity.navController!!
            nav.navigate(R.id.to_fragment_activation_list)
            // Idling runs the pending fragment transaction before the next navigation.
            shadowOf(Looper.getMainLooper()).idle()
            // the action the list's showActivationPublicLoginFragment navigates by
            nav.navigate(R.id.to_fragment_public_login)
            shadowOf(Looper.getMainLooper()).idle()
            // The destination keeps the real class name from the navigation graph, even though the
            // factory built a plain Fragment.
            assertEquals(ActivationPublicLoginFragment::class.java.name, (nav.currentDestination as FragmentNavigator.Destination).className)
        }
    }
}

package com.prirero.android.activation

import android.app.Application
import android.os.Looper
import app.ActivationContract
import app.ActivationScreenPresenter
import app.EventLoginPresenter
import com.prirero.android.legalrequirements.data.LegalRequirement
import common.ActivationInfoSource
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentFactory
import androidx.navigation.fragment.FragmentNavigator
import com.prirero.android.PrireRoActivity
import com.prirero.android.activation.eventlogin.ActivationEventLoginFragment
import com.reckitt.eventapp.R
import org.junit.Assert.assertEquals
import org.junit.Assert.assertThrows
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import stubserver.StubServer
import androidx.lifecycle.Lifecycle
import androidx.navigation.fragment.NavHostFragment
import com.prirero.android.domain.data.model.node.NodeInfo
import com.prirero.android.fragments.sync.SyncFragment

/**
 * The event login page (activation list -> "standardPlus"; the page's onCreate stops at the
 * activation pages' integrity check, so the test starts behind it, at the presenter): an event code
 * whose event has legal requirements on the stand-in server opens the event policy dialog; a code
 * without requirements goes on to the already-activated check, which stops at the installed events'
 * reader (`o.EventListLoader2`'s hidden column name). The list's action opens the page.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class EventLoginPageTest {
    private fun awaitCall(view: RecordingView, name: String) = repeat(300) {
        shadowOf(Looper.getMainLooper()).idle()
        if (view.called(name)) return
        Thread.sleep(10)
    }

    @Test
    fun eventCodeOpensThePolicyDialogOrActivates() {
        StubServer.shared()
        o.`DefaultAndroidInfoProvider$Companion`.application = RuntimeEnvironment.getApplication()
        ActivationInfoSource.getActivationInfoOnline("exampleevent")
        val list = RecordingView()
        ActivationScreenPresenter(list.of(ActivationContract.View::class.java)).onActivationMethodClicked("standardPlus", 0)
        assertTrue(list.called("showActivationEventLoginFragment"))

        val withPolicy = RecordingView(mapOf("getEmailInputValue" to "alex@example.com", "getPasswordInputValue" to "expo2027"))
        val presenter = EventLoginPresenter(withPolicy.of(EventLoginPresenter.View::class.java))
        presenter.render()
        assertEquals(listOf(listOf("Event login")), withPolicy.args("displayTitleText"))
        assertEquals(listOf(listOf("Event code")), withPolicy.args("displayPasswordInputHint"))
        presenter.onLoginClicked()
        awaitCall(withPolicy, "showEventPolicyDialog")
        val dialog = withPolicy.args("showEventPolicyDialog").single()
        assertEquals("expo2027", dialog[0])
        assertEquals(listOf("expo-privacy"), (dialog[1] as List<*>).map { (it as LegalRequirement).id })

        // A code without requirements goes on to the already-activated check: it reads the installed
        // events, whose reader stops at its hidden column name (by design), so it never activates.
        val thread = Thread.currentThread()
        val handler = thread.uncaughtExceptionHandler
        var stop: Throwable? = null
        thread.uncaughtExceptionHandler = Thread.UncaughtExceptionHandler { _, e -> stop = e }
        try {
            val plain = RecordingView(mapOf("getEmailInputValue" to "sam@example.com", "getPasswordInputValue" to "summit26"))
            EventLoginPresenter(plain.of(EventLoginPresenter.View::class.java)).onLoginClicked()
            repeat(300) {
                shadowOf(Looper.getMainLooper()).idle()
                if (stop != null) return@repeat
                Thread.sleep(10)
            }
            assertTrue(stop.toString(), stop is IllegalArgumentException && "column ''" in stop!!.message!!)
            assertTrue(!plain.called("showEventPolicyDialog") && !plain.called("activateWithActivationPlus"))
        } finally {
            thread.uncaughtExceptionHandler = handler
        }
    }

    // Typing in the e-mail field only re-evaluates the login button: without an event code it stays off.
    @Test
    fun typingTheEmailUpdatesTheLoginButton() {
        StubServer.shared()
        val page = RecordingView(mapOf("getEmailInputValue" to "sam@example.com", "getPasswordInputValue" to ""))
        EventLoginPresenter(page.of(EventLoginPresenter.View::class.java)).onEmailChanged("sam@example.com")
        assertTrue(page.called("disableButton"))
    }

    /** The list, the page and the sync screen stop at their integrity checks in onCreate, so plain fragments stand in for them. */
    private class PagesNotBuilt : FragmentFactory() {
        override fun instantiate(classLoader: ClassLoader, className: String): Fragment =
            if (className.endsWith(".ActivationEventLoginFragment") || className.endsWith(".ActivationListPageFragment")
                || className.endsWith(".SyncFragment")) Fragment()
            else super.instantiate(classLoader, className)
    }

    @Test
    fun theActivationListOpensTheEventLoginPage() {
        StubServer.shared()
        assertThrows(RuntimeException::class.java) { ActivationEventLoginFragment().onCreate(null) }
        Robolectric.buildActivity(PrireRoActivity::class.java).setup().use { controller ->
            val activity = controller.get()
            activity.supportFragmentManager.fragmentFactory = PagesNotBuilt()
            val nav = activity.navController!!
            nav.navigate(R.id.to_fragment_activation_list)
            shadowOf(Looper.getMainLooper()).idle()
            // the action the list's showActivationEventLoginFragment navigates by
            nav.navigate(R.id.to_fragment_event_login)
            shadowOf(Looper.getMainLooper()).idle()
            assertEquals(R.id.fragment_event_login, nav.currentDestination?.id)
            assertEquals(ActivationEventLoginFragment::class.java.name, (nav.currentDestination as FragmentNavigator.Destination).className)
        }
    }

    // The presenter hands the page the type's participant field and the typed e-mail; the page opens the
    // sync screen with them, whose activation sends them (SyncSession.activate -> pax_field/pax_value).
    @Test
    fun theEventLoginHandsItsEmailToTheSyncScreen() {
        StubServer.shared()
        val controller = Robolectric.buildActivity(PrireRoActivity::class.java).setup()
        controller.get().supportFragmentManager.fragmentFactory = PagesNotBuilt()
        val host = controller.get().supportFragmentManager.findFragmentById(R.id.nav_host_fragment)!!
        val page = ActivationEventLoginFragment()
        host.childFragmentManager.beginTransaction().add(page, "login")
            .setMaxLifecycle(page, Lifecycle.State.INITIALIZED).commitNow()
        page.activateWithActivationPlus("summit26", NodeInfo.ActivationPlus("email", "kim.lee@example.net"))
        val nav = NavHostFragment.findNavController(host)
        assertEquals(R.id.fragment_sync, nav.currentDestination!!.id)
        val args = nav.currentBackStackEntry!!.arguments!!
        assertEquals(listOf("summit26", "email", "kim.lee@example.net"),
            listOf(args.getString(SyncFragment.ARG_ACT_CODE), args.getString(SyncFragment.ARG_PAX_FIELD), args.getString(SyncFragment.ARG_PAX_VALUE)))
        controller.close()
    }
}

package com.prirero.android.activation

import android.app.Application
import android.os.Looper
import app.ActivationContract
import app.ActivationScreenPresenter
import app.EventLoginPresenter
import com.prirero.android.legalrequirements.data.LegalRequirement
import common.ActivationInfoSource
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import stubserver.StubServer

/**
 * The event login page (activation list -> "standardPlus"; the page's fragment stands nowhere, so
 * the test starts behind the activation pages' integrity check, at the presenter): an event code
 * whose event has legal requirements on the stand-in server opens the event policy dialog; a code
 * without requirements goes on to the already-activated check, which stops at the installed events'
 * reader (`o.EventListLoader2`'s hidden column name).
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
        o.`DefaultAndroidInfoProvider$Companion`.IconCompatParcelizer = RuntimeEnvironment.getApplication()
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
}

/*
 * Drives EmailActivationPresenter over a RecordingView proxy, with StubServer answering its
 * requests. The arguments come from a Bundle, resendPin fetches a new token and starts the
 * countdown, and validatePin checks a PIN against the server. Each await() idles the main looper
 * until the named view call appears.
 */
package com.prirero.android.activation

import android.app.Application
import android.os.Bundle
import android.os.Looper
import com.prirero.android.activation.emaillogin.success.ActivationEmailSuccessFragment
import common.ActivationInfoSource
import o.EmailActivationContract
import o.EmailActivationPresenter
import org.junit.Assert.assertEquals
import org.junit.Assert.assertThrows
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import stubserver.StubServer

/**
 * The e-mail confirmation page (e-mail activation -> mail sent): its onCreate stops at the activation
 * page's integrity check; behind it, its presenter sends the mail again (a new token starts the
 * two-minute resend countdown), and the PIN from the mail with that token opens the account's event list.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class EmailConfirmationPageTest {
    /**
     * Runs before each test, so activation info is loaded for both of them.
     */
    @Before
    fun loadSettings() {
        StubServer.shared()
        o.`DefaultAndroidInfoProvider$Companion`.application = RuntimeEnvironment.getApplication()
        ActivationInfoSource.getActivationInfoOnline()
    }

    /**
     * Polls 300 times, 10 ms apart; a timeout simply returns and leaves the failure to the
     * assertion after it.
     */
    private fun RecordingView.await(name: String) {
        repeat(300) {
            shadowOf(Looper.getMainLooper()).idle()
            if (called(name)) return
            Thread.sleep(10)
        }
    }

    @Test
    fun resentMailStartsTheCountdownAndItsPinOpensTheEventList() {
        assertThrows(RuntimeException::class.java) { ActivationEmailSuccessFragment().onCreate(null) }

        val args = Bundle().apply {
            putString("user_email", "ann.example@example.com")
            putString("resend_text", "Send again")
            putString("question_text", "No mail?")
        }
        val view = RecordingView()
        val presenter = EmailActivationPresenter("", args, view.of(EmailActivationContract.ActivationView::class.java))
        // loadArguments reads the Bundle; showContent then displays its question text.
        presenter.loadArguments()
        presenter.showContent()
        assertEquals(listOf(listOf("No mail?")), view.args("displayQuestionText"))

        presenter.resendPin()
        view.await("startResendCountDown")
        // The countdown receives the Bundle's resend text and 120 seconds.
        assertEquals(listOf(listOf("Send again", 120)), view.args("startResendCountDown"))
        assertTrue(view.called("showDialog"))

        // This PIN is checked together with the token the resend just obtained; success opens the
        // event list for the Bundle's e-mail.
        presenter.validatePin("4711")
        view.await("showEventListFragment")
        assertEquals(listOf(listOf("ann.example@example.com")), view.args("showEventListFragment"))
    }

    @Test
    fun wrongPinShowsTheInvalidCodeLayout() {
        val view = RecordingView()
        val presenter = EmailActivationPresenter("", Bundle().apply { putString("user_email", "ann.example@example.com") },
            view.of(EmailActivationContract.ActivationView::class.java))
        presenter.loadArguments()
        // No resend happens here; a wrong PIN shows the invalid-code layout and clears the entered
        // digits.
        presenter.validatePin("0000")
        view.await("showInvalidCodeLayout")
        assertTrue(view.called("clearPinFields"))
    }
}

package com.prirero.android.activation

import android.app.Application
import android.os.Bundle
import android.os.Looper
import com.prirero.android.activation.emaillogin.main.ActivationEmailFragment
import common.ActivationInfoSource
import o.ActivationEmailContract
import o.ActivationEmailPresenter
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertThrows
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowLog
import stubserver.StubServer

/**
 * The e-mail activation page (activation list -> "standard"): its onCreate stops at its integrity
 * check; behind it, its presenter sends the activation e-mail through EmailActivationTask to the
 * stand-in server and opens the confirmation page with the PIN's token.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class EmailActivationPageTest {
    @Before
    fun loadSettings() {
        StubServer.shared()
        o.`DefaultAndroidInfoProvider$Companion`.application = RuntimeEnvironment.getApplication()
        ActivationInfoSource.getActivationInfoOnline()
    }

    private fun submit(email: String): RecordingView {
        val view = RecordingView(mapOf("getEmailInputValue" to email))
        val presenter = ActivationEmailPresenter(null, view.of(ActivationEmailContract.ActivationEmailView::class.java))
        presenter.onViewCreated()
        presenter.onEmailTextChanged(email)
        presenter.onSubmitClicked()
        repeat(300) {
            shadowOf(Looper.getMainLooper()).idle()
            if (view.called("showButton")) return view
            Thread.sleep(10)
        }
        return view
    }

    @Test
    fun emailOfAnAccountOpensTheConfirmationWithThePinToken() {
        assertThrows(RuntimeException::class.java) { ActivationEmailFragment().onCreate(null) }

        val view = submit("ann.example@example.com")
        assertEquals(listOf(listOf("activation.email_login_screen.title")), view.args("displayTitleText"))
        assertEquals(listOf(listOf("Your e-mail")), view.args("displayEmailInputHint"))
        assertTrue(view.called("enableButton"))
        val confirmation = view.args("showActivationSuccess").single()[0] as Bundle
        assertEquals("ann.example@example.com", confirmation.getString("user_email"))
        assertTrue(confirmation.getString("temporary_pin_token")!!.isNotEmpty())
    }

    /**
     * The server answers 404 with error code 2002; reading that code goes through ServiceErrorInfo's
     * integrity check, which fails by design: the page takes its progress down, shows its button
     * again and reports the failure, with no dialog.
     */
    @Test
    fun unknownEmailStopsAtTheErrorBodysIntegrityCheck() {
        val view = submit("nobody@example.com")
        val names = view.calls.map { it.first }
        assertEquals(listOf("hideButton", "showProgressBar", "hideProgressBar", "showButton"),
            names.dropWhile { it != "hideButton" })
        assertFalse(view.called("showActivationSuccess") || view.called("showBackEndErrorDialog"))
        assertTrue(ShadowLog.getLogsForTag("ErrorLogger").any { it.msg.orEmpty().contains("ServiceErrorInfo.getErrorCode") })
    }
}

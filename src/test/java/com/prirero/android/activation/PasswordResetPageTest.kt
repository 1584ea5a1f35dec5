package com.prirero.android.activation

import android.app.Application
import android.os.Bundle
import android.os.Looper
import com.prirero.android.activation.accountlogin.recover.ActivationPasswordRecoverFragment
import common.ActivationInfoSource
import o.ResetPasswordPresenter
import o.ResetPasswordView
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
import stubserver.StubServer

/**
 * The password recovery page (the password page's "forgot" link): its onCreate stops at its
 * integrity check; behind it, its presenter is driven with a recording view. A known e-mail gets the reset mail from the stand-in server and the
 * confirmation; an unknown one gets the error toast; a malformed one is refused before any call.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class PasswordResetPageTest {
    @Before
    fun loadSettings() {
        StubServer.shared()
        o.`DefaultAndroidInfoProvider$Companion`.application = RuntimeEnvironment.getApplication()
        ActivationInfoSource.getActivationInfoOnline()
    }

    private fun submit(email: String): RecordingView {
        val view = RecordingView(mapOf("getEmailInputValue" to email))
        val presenter = ResetPasswordPresenter("ann.example@example.com", "examplecorp", view.of(ResetPasswordView::class.java))
        presenter.show()
        presenter.onSubmitClicked()
        repeat(300) {
            shadowOf(Looper.getMainLooper()).idle()
            if (view.called("showRecoverSuccess") || view.called("showToastMessage") || view.called("showErrorOnEmailInputField")) return view
            Thread.sleep(10)
        }
        return view
    }

    @Test
    fun knownEmailGetsTheResetMailAndTheConfirmation() {
        assertThrows(RuntimeException::class.java) { ActivationPasswordRecoverFragment().onCreate(null) }

        val view = submit("bob.example@example.com")
        val arguments = view.args("showRecoverSuccess").single()[0] as Bundle
        assertTrue(arguments.getBoolean("is_recover_password"))
        assertEquals("ann.example@example.com", arguments.getString("user_email"))
        assertTrue(view.called("showButton"))
    }

    @Test
    fun unknownEmailShowsTheErrorAndMalformedIsRefused() {
        val unknown = submit("nobody@example.com")
        assertFalse(unknown.called("showRecoverSuccess"))
        assertTrue(unknown.called("showToastMessage") && unknown.called("showButton"))

        val malformed = submit("not-an-address")
        assertEquals(listOf(listOf("account.email.invalid")), malformed.args("showErrorOnEmailInputField"))
        assertFalse(malformed.called("hideButton"))
    }
}

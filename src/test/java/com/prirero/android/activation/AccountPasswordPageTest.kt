package com.prirero.android.activation

import android.app.Application
import android.os.Looper
import com.prirero.android.activation.accountlogin.password.ActivationAccountPasswordFragment
import common.AccountPasswordContract
import common.ActivationInfoSource
import o.LoginPresenter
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
 * The account password page (account login -> existing account): its onCreate stops at its
 * integrity check; behind it, its presenter signs in at the stand-in server. A wrong password shows
 * the error and the forgotten-password link; the right one gets a token, whose exchange for the
 * account's invitations (InvitationTokenCall) stops at its hidden key by design, so no event list opens.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class AccountPasswordPageTest {
    @Before
    fun loadSettings() {
        StubServer.shared()
        o.`DefaultAndroidInfoProvider$Companion`.application = RuntimeEnvironment.getApplication()
        ActivationInfoSource.getActivationInfoOnline()
    }

    private fun logIn(password: String, until: (RecordingView) -> Boolean): RecordingView {
        val view = RecordingView(mapOf("getPasswordInputValue" to password))
        val presenter = LoginPresenter("examplecorp", "ann.example@example.com", view.of(AccountPasswordContract.View::class.java))
        presenter.start()
        presenter.onPasswordChanged()
        presenter.onContinueClicked()
        repeat(300) {
            shadowOf(Looper.getMainLooper()).idle()
            if (until(view)) return view
            Thread.sleep(10)
        }
        return view
    }

    @Test
    fun wrongPasswordShowsTheErrorAndTheForgottenPasswordLink() {
        assertThrows(RuntimeException::class.java) { ActivationAccountPasswordFragment().onCreate(null) }

        val view = logIn("wrong") { it.called("showErrorOnPasswordInputField") }
        assertEquals(listOf(listOf("activation.account_login_screen.wrong_password")), view.args("showErrorOnPasswordInputField"))
        assertTrue(view.called("showForgotPasswordText") && view.called("showButton"))
    }

    @Test
    fun rightPasswordStopsAtTheTokenExchangesHiddenKey() {
        val view = logIn("Expo-2027-pass") { false }
        assertFalse(view.called("showErrorOnPasswordInputField"))
        assertFalse(view.called("showEventListFragment"))
        assertTrue(view.called("hideButton"))
    }

    @Test
    fun forgottenPasswordOpensTheRecoveryForTheEmail() {
        val view = RecordingView()
        LoginPresenter("examplecorp", "ann.example@example.com", view.of(AccountPasswordContract.View::class.java)).onForgotPasswordClicked()
        assertEquals(listOf(listOf("ann.example@example.com")), view.args("showRecoverPasswordFragment"))
    }
}

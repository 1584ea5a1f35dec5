/*
 * Before each test the activation settings are fetched. continueWith then builds an
 * AccountLoginPresenter on the component's repository with a RecordingView whose
 * getEmailInputValue returns the given address. It calls start, onEmailChanged and
 * onContinueClicked in that order, then polls until the view is told whether the account exists.
 * The tests check the route taken for a known and an unknown address, and that a malformed address
 * stops before any progress is shown.
 */
package com.prirero.android.activation

import android.app.Application
import android.os.Looper
import com.prirero.android.activation.accountlogin.login.ActivationAccountLoginFragment
import common.ActivationAccountLoginContract
import common.ActivationInfoSource
import common.AppComponentHolder
import o.AccountLoginPresenter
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
 * The account login page (activation list -> "accountLogin"): its onCreate stops at the activation
 * page's integrity check; behind it, its presenter checks the e-mail against the stand-in server and
 * opens the password page for an existing account, the sign-up for a new one.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class AccountLoginPageTest {
    /**
     * This runs before each test, so every presenter finds the settings loaded, and the info
     * provider is given the application before the fetch.
     */
    @Before
    fun loadSettings() {
        StubServer.shared()
        o.`DefaultAndroidInfoProvider$Companion`.application = RuntimeEnvironment.getApplication()
        ActivationInfoSource.getActivationInfoOnline()
    }

    private fun continueWith(email: String): RecordingView {
        // The map gives canned return values by method name, so the view returns the same address
        // that onEmailChanged passes in.
        val view = RecordingView(mapOf("getEmailInputValue" to email))
        val presenter = AccountLoginPresenter(AppComponentHolder.component().accountLoginRepository(),
            view.of(ActivationAccountLoginContract.View::class.java))
        presenter.start()
        presenter.onEmailChanged(email)
        presenter.onContinueClicked()
        // The loop tries up to 300 times, idling the main looper so posted results are delivered
        // and sleeping 10 ms between tries. It returns as soon as either outcome is recorded. On a
        // timeout the view is returned as it stands, and the assertions then fail.
        repeat(300) {
            shadowOf(Looper.getMainLooper()).idle()
            if (view.called("showExistingAccount") || view.called("showNewAccount")) return view
            Thread.sleep(10)
        }
        return view
    }

    @Test
    fun existingAccountGoesToThePasswordPageANewOneToSignUp() {
        assertThrows(RuntimeException::class.java) { ActivationAccountLoginFragment().onCreate(null) }

        val known = continueWith("bob.example@example.com")
        assertTrue(known.called("enableButton"))
        // The address comes back as the only argument of the one showExistingAccount call.
        assertEquals(listOf(listOf("bob.example@example.com")), known.args("showExistingAccount"))

        assertEquals(listOf(listOf("nobody@example.com")), continueWith("nobody@example.com").args("showNewAccount"))
    }

    @Test
    fun malformedEmailIsRefusedWithoutACall() {
        val view = continueWith("not-an-email")
        // The malformed address gets exactly one error. The absence of a showProgressBar call is
        // how the test tells that no request was started.
        assertEquals(1, view.args("showErrorOnEmailInputField").size)
        assertTrue(!view.called("showProgressBar"))
    }
}

/*
 * Drives ChangePasswordPresenter against StubServer after requesting a real reset mail and taking
 * the token from its link. The view is a proxy: its two input getters read the values map, and
 * RecordingView records every other call, so type() followed by a change callback simulates
 * typing. Network answers land only while the main looper is idled, which await() and
 * awaitResult() do.
 */
package com.prirero.android.activation

import android.app.Application
import android.content.Intent
import android.net.Uri
import android.os.Looper
import com.prirero.android.activation.account.AccountDataModel
import com.prirero.android.activation.account.AccountNetworkDataSource
import com.prirero.android.activation.accountlogin.change.ActivationChangePasswordFragment
import com.prirero.android.activation.data.PasswordDataModel
import com.prirero.android.activation.data.PasswordNetworkDataSource
import com.prirero.android.intents.AccountLoginPasswordRecoveryIntent
import com.prirero.android.models.result.NetworkResult
import common.ActivationInfoSource
import core.AppInfoHolder
import o.ChangePasswordContract
import o.ChangePasswordPresenter
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertThrows
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import stubserver.ActivationRoutes
import stubserver.StubServer
import java.lang.reflect.Proxy

/**
 * The password change page, opened by the link of a password reset mail (the stand-in server's
 * mailbox): its onCreate stops at the activation page's integrity check; behind it, its presenter
 * shows the backend's strength check, enables saving only for a matching confirmation, saves the
 * new password with the link's token (the account then signs in with it) and refuses a weak one.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class ChangePasswordPageTest {
    /**
     * Keyed by method name; the empty-string entries keep both getters from falling through to the
     * recorder.
     */
    private val values = mutableMapOf("getPasswordInputValue" to "", "getPasswordConfirmationInputValue" to "")

    private fun page(token: String): Pair<RecordingView, ChangePasswordPresenter> {
        val recording = RecordingView()
        // A method found in the map returns its value; any other call goes to the recorder, with
        // an empty array when reflection passes null args.
        val view = Proxy.newProxyInstance(javaClass.classLoader, arrayOf(ChangePasswordContract.View::class.java)) { _, method, args ->
            values[method.name] ?: method.invoke(recording.of(ChangePasswordContract.View::class.java), *(args ?: emptyArray()))
        } as ChangePasswordContract.View
        return recording to ChangePasswordPresenter(token, view)
    }

    /**
     * Up to 300 rounds of idling plus a 10 ms sleep; on timeout it returns quietly and leaves the
     * failure to the next assertion.
     */
    private fun RecordingView.await(name: String) {
        repeat(300) {
            shadowOf(Looper.getMainLooper()).idle()
            if (called(name)) return
            Thread.sleep(10)
        }
    }

    /**
     * Updates both fields, then signals a confirmation change so the presenter re-reads them
     * through the proxy.
     */
    private fun type(presenter: ChangePasswordPresenter, password: String, confirmation: String) {
        values["getPasswordInputValue"] = password
        values["getPasswordConfirmationInputValue"] = confirmation
        presenter.onPasswordConfirmationChanged()
    }

    @Test
    fun resetLinkChangesThePassword() {
        StubServer.shared()
        o.`DefaultAndroidInfoProvider$Companion`.application = RuntimeEnvironment.getApplication()
        ActivationInfoSource.getActivationInfoOnline()
        assertThrows(RuntimeException::class.java) { ActivationChangePasswordFragment().onCreate(null) }

        // awaitResult blocks until the reset call leaves Loading, so the mail exists before its
        // link is built.
        PasswordDataModel(PasswordNetworkDataSource()).resetPassword("bob.example@example.com", AppInfoHolder.scheme(), "examplecorp").awaitResult()
        val link = Intent(Intent.ACTION_VIEW, Uri.parse(ActivationRoutes.resetLink("bob.example@example.com")))
        // The token reaches the presenter the way a tapped mail link would deliver it.
        val (view, presenter) = page(AccountLoginPasswordRecoveryIntent(link).resetToken)
        presenter.initView()
        assertTrue(view.called("disableButton"))

        presenter.onPasswordChanged(1)
        presenter.onPasswordInputChanged("short")
        // Advances the paused looper's clock by 600 ms so that tasks posted with a delay within
        // that span run.
        shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(600))
        view.await("displayPasswordDescription")
        // Exactly one strength message: the weak key, shown in the platform's dark red.
        assertEquals(listOf("account.password.weak", android.R.color.holo_red_dark), view.args("displayPasswordDescription").single())

        // 'Summit-27-ne' is one character short of 'Summit-27-new', so the button stays off until
        // the identical pair is typed.
        type(presenter, "Summit-27-new", "Summit-27-ne")
        assertFalse(view.called("enableButton"))
        type(presenter, "Summit-27-new", "Summit-27-new")
        assertTrue(view.called("enableButton"))
        presenter.onButtonClicked()
        view.await("showAccountLoginFragment")
        assertTrue(view.called("showAccountLoginFragment"))
        // This sign-in succeeds only if the server stored the new password.
        val signIn = AccountDataModel(AccountNetworkDataSource()).signIn("bob.example@example.com", "Summit-27-new", "examplecorp", AppInfoHolder.scheme())
        assertTrue(signIn.awaitResult() is NetworkResult.Success)
    }

    @Test
    fun weakPasswordIsRefusedWithTheDialog() {
        StubServer.shared()
        o.`DefaultAndroidInfoProvider$Companion`.application = RuntimeEnvironment.getApplication()
        PasswordDataModel(PasswordNetworkDataSource()).resetPassword("ann.example@example.com", AppInfoHolder.scheme(), "examplecorp").awaitResult()
        // Here the token comes straight from the link's resetPasswordToken parameter, without the
        // intent wrapper.
        val token = Uri.parse(ActivationRoutes.resetLink("ann.example@example.com")).getQueryParameter("resetPasswordToken")!!
        val (view, presenter) = page(token)
        // The two fields match, so the refusal awaited below comes from the save call.
        type(presenter, "short", "short")
        presenter.onButtonClicked()
        view.await("showErrorDialog")
        assertEquals(listOf("account.recover_failed.title", "account.recover_failed.text", "account.recover_failed.button"),
            view.args("showErrorDialog").single())
        assertFalse(view.called("showAccountLoginFragment"))
    }
}

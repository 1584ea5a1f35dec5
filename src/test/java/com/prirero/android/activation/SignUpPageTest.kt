/*
 * Drives the sign-up presenter through a proxied form view and checks its results. The signUp
 * helper lays two password answers over a RecordingView, binds the presenter, accepts every policy
 * and feeds the confirmation. Only if that enabled the button does it click sign-up and poll the
 * main looper for a success or error call. Both tests first load the shared server and the
 * activation settings, because the presenter reads them. The second test turns on required legal
 * consent and leaves every policy unaccepted.
 */
package com.prirero.android.activation

import android.app.Application
import android.os.Bundle
import android.os.Looper
import app.BaseActivationPresenter
import com.prirero.android.activation.accountlogin.create.ActivationAccountCreateFragment
import common.ActivationInfoSource
import o.DefaultAppVersionProvider
import o.DefaultBuildSdkVersionProvider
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
import stubserver.StubServer
import java.lang.reflect.Proxy

/**
 * The sign-up page (account login page -> a new e-mail): its onCreate stops at the activation
 * page's integrity check; behind it, its presenter enables signing up for a matching confirmation,
 * signs the e-mail up on the stand-in server and opens the confirmation page in its account form;
 * an e-mail that already has an account gets the failure dialog.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class SignUpPageTest {
    /**
     * The returned recording holds every view call. The helper returns before clicking when
     * enableButton was never called, which is how a mismatched confirmation shows up.
     */
    private fun signUp(email: String, password: String, confirmation: String): RecordingView {
        val recording = RecordingView()
        val values = mapOf("getPasswordInputValue" to password, "getPasswordConfirmationInputValue" to confirmation)
        // A method named in values answers from the map. Every other call, void ones included,
        // goes to a RecordingView proxy. A new proxy is made per call, but all of them append to
        // the one recording's calls list.
        val view = Proxy.newProxyInstance(javaClass.classLoader, arrayOf(DefaultBuildSdkVersionProvider.SignUpFormView::class.java)) { _, method, args ->
            values[method.name] ?: method.invoke(recording.of(DefaultBuildSdkVersionProvider.SignUpFormView::class.java), *(args ?: emptyArray()))
        } as DefaultBuildSdkVersionProvider.SignUpFormView
        val presenter = DefaultAppVersionProvider("", email, view)
        presenter.bindView()
        // Policies is a shared static list. Accepting every entry before the confirmation change
        // leaves only the password match to decide on enableButton. On an empty list this does
        // nothing.
        BaseActivationPresenter.policies.forEach { it.isAccepted = true }
        presenter.onPasswordConfirmChanged(confirmation)
        if (!recording.called("enableButton")) return recording
        presenter.onSignUpClicked()
        // The sign-up result arrives off the test thread and is posted to the main looper. Each
        // pass runs those posts, stops on either end call, and otherwise sleeps 10 ms, for at most
        // 300 passes.
        repeat(300) {
            shadowOf(Looper.getMainLooper()).idle()
            if (recording.called("showActivationSuccess") || recording.called("showErrorDialog")) return recording
            Thread.sleep(10)
        }
        return recording
    }

    @Test
    fun newEmailSignsUpAndAnExistingOneIsRefused() {
        StubServer.shared()
        o.`DefaultAndroidInfoProvider$Companion`.application = RuntimeEnvironment.getApplication()
        ActivationInfoSource.getActivationInfoOnline()
        assertThrows(RuntimeException::class.java) { ActivationAccountCreateFragment().onCreate(null) }

        // The confirmation ends "pas" against "pass", so the helper returns before clicking and no
        // progress bar is shown.
        assertFalse(signUp("dana.example@example.com", "Dana-2027-pass", "Dana-2027-pas").called("showProgressBar"))

        val dana = signUp("dana.example@example.com", "Dana-2027-pass", "Dana-2027-pass")
        // single() fails the test unless exactly one success call was recorded; its first argument
        // is the confirmation Bundle.
        val confirmation = dana.args("showActivationSuccess").single()[0] as Bundle
        assertEquals("dana.example@example.com", confirmation.getString("user_email"))
        assertTrue(confirmation.getBoolean("is_account_activation"))

        val ann = signUp("ann.example@example.com", "Expo-2027-pass", "Expo-2027-pass")
        assertEquals(listOf(listOf("account.auth_failed.title", "account.auth_failed.text", "account.auth_failed.button")),
            ann.args("showErrorDialog"))
    }

    @Test
    fun requiredConsentKeepsSignUpOffUntilThePoliciesAreAccepted() {
        StubServer.shared()
        o.`DefaultAndroidInfoProvider$Companion`.application = RuntimeEnvironment.getApplication()
        // This flag is set on the shared settings object, so the presenter bound next reads it.
        ActivationInfoSource.getActivationInfoOnline().pages.first { it.type == "accountLogin" }.requireLegalConsent = true
        val view = RecordingView(mapOf("getPasswordInputValue" to "Dana-2027-pass", "getPasswordConfirmationInputValue" to "Dana-2027-pass"))
        val presenter = DefaultAppVersionProvider("", "dana.example@example.com", view.of(DefaultBuildSdkVersionProvider.SignUpFormView::class.java))
        presenter.bindView()
        repeat(300) {
            shadowOf(Looper.getMainLooper()).idle()
            // return@repeat only ends the current pass, so after the policies arrive the remaining
            // passes still idle the looper but skip the sleep.
            if (BaseActivationPresenter.policies.isNotEmpty()) return@repeat
            Thread.sleep(10)
        }
        BaseActivationPresenter.policies.forEach { it.isAccepted = false }
        presenter.onPasswordConfirmChanged("Dana-2027-pass")
        assertFalse(view.called("enableButton"))
    }
}

/*
 * After the activation settings are loaded online, the fragment's onCreate must throw.
 * NoOpSystemInfoProvider is then driven with a RecordingView proxy as its view, and calls are read
 * back by method name, one argument list per call. The Bundle passed to the e-mail page is fed
 * into an ActivationEmailPresenter to check the account form's hint.
 */
package com.prirero.android.activation

import android.app.Application
import android.os.Bundle
import com.prirero.android.activation.accountlogin.landing.ActivationAccountLoginLandingFragment
import common.ActivationInfoSource
import o.AccountLoginLandingContract
import o.ActivationEmailContract
import o.ActivationEmailPresenter
import o.NoOpSystemInfoProvider
import org.junit.Assert.assertEquals
import org.junit.Assert.assertThrows
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config
import stubserver.StubServer

/**
 * The account login landing page (activation list -> "accountLogin"): its onCreate stops at the
 * activation page's integrity check; behind it, its presenter shows the page's texts and opens
 * either the e-mail page in its account form (a magic link) or the account login page.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class AccountLoginLandingPageTest {
    @Test
    fun magicLinkOpensTheAccountsEmailPageManualLoginTheLoginPage() {
        // The server is obtained first, so it is there when the settings are fetched on the next
        // lines.
        StubServer.shared()
        o.`DefaultAndroidInfoProvider$Companion`.application = RuntimeEnvironment.getApplication()
        ActivationInfoSource.getActivationInfoOnline()
        // The fragment is created with no host and no saved state, and any RuntimeException
        // passes.
        assertThrows(RuntimeException::class.java) { ActivationAccountLoginLandingFragment().onCreate(null) }

        val view = RecordingView()
        val presenter = NoOpSystemInfoProvider(view.of(AccountLoginLandingContract.View::class.java))
        presenter.setupView()
        // The expected value is one call with a single text key as its argument.
        assertEquals(listOf(listOf("activation.account_login_screen.magic_link_title")), view.args("displayButtonText"))
        assertTrue(view.called("enableButton"))

        presenter.showActivationEmail()
        // single() fails unless the e-mail page was opened exactly once. That call's first
        // argument is the Bundle.
        val args = view.args("showActivationEmailFragment").single()[0] as Bundle
        assertTrue(args.getBoolean("is_account_activation"))
        val emailPage = RecordingView()
        // The bundle is passed on unchanged, so the account-form hint shows that
        // is_account_activation reaches the e-mail presenter.
        ActivationEmailPresenter(args, emailPage.of(ActivationEmailContract.ActivationEmailView::class.java)).onViewCreated()
        assertEquals(listOf(listOf("activation.account_login_screen.email_placeholder")), emailPage.args("displayEmailInputHint"))

        presenter.showAccountLogin()
        assertTrue(view.called("showActivationAccountLoginFragment"))
    }
}

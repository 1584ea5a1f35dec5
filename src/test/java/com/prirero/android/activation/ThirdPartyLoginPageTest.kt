package com.prirero.android.activation

import android.app.Application
import android.os.Looper
import app.FormActivationContract
import app.ThirdPartyLoginPresenter
import com.prirero.android.activation.thirdparty.ActivationThirdPartyLoginFragment
import common.ActivationInfoSource
import core.PrireRoApp
import kotlinx.coroutines.runBlocking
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
import java.lang.reflect.Proxy

/**
 * The third-party login page (activation list -> "thirdPartyLogin"): its onCreate stops at the
 * activation page's integrity check; behind it, its presenter builds the page's form and posts it
 * to the partner's login endpoint (the stand-in server): a member with several events gets the
 * event list and a stored third-party account, one with a single event activates it, an unknown
 * one gets the error dialog, a blank required field is refused before any call.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class ThirdPartyLoginPageTest {
    @Before
    fun loadSettings() {
        StubServer.shared()
        o.`DefaultAndroidInfoProvider$Companion`.application = RuntimeEnvironment.getApplication()
        ActivationInfoSource.getActivationInfoOnline()
    }

    private fun login(memberId: String, region: String): RecordingView {
        val recording = RecordingView()
        val values = mapOf("member_id" to memberId, "region" to region)
        val view = Proxy.newProxyInstance(javaClass.classLoader, arrayOf(FormActivationContract.View::class.java)) { _, method, args ->
            if (method.name == "getValueFromViewWithTag") values[args[0]]
            else method.invoke(recording.of(FormActivationContract.View::class.java), *(args ?: emptyArray()))
        } as FormActivationContract.View
        val presenter = ThirdPartyLoginPresenter(view)
        presenter.onViewReady()
        presenter.onContinueClicked()
        repeat(300) {
            shadowOf(Looper.getMainLooper()).idle()
            if (listOf("showEventListFragment", "installEvent", "showBackEndErrorDialog", "showErrorOnTextInputFieldWithTag")
                    .any(recording::called)) return recording
            Thread.sleep(10)
        }
        return recording
    }

    @Test
    fun partnerMembersSignInAndGetTheirEvents() {
        assertThrows(RuntimeException::class.java) { ActivationThirdPartyLoginFragment().onCreate(null) }

        val ann = login("1001", "North")
        assertEquals(listOf("member_id"), ann.args("addTextInputField").map { it[1] })
        assertEquals(listOf("region"), ann.args("addSpinnerInputField").map { it[0] })
        assertEquals(listOf(listOf("member-1001")), ann.args("showEventListFragment"))
        val accounts = runBlocking { PrireRoApp.prireRoRepository().loadAccounts("EXPO2027") }
        assertTrue(accounts.any { it.id == "member-1001" })

        assertEquals(listOf(listOf("SUMMIT26")), login("2002", "South").args("installEvent"))
    }

    @Test
    fun unknownMemberAndBlankFieldAreRefused() {
        val unknown = login("1001", "South")
        assertEquals(listOf(listOf(401, null)), unknown.args("showBackEndErrorDialog"))
        assertTrue(unknown.called("showButton"))

        val blank = login(" ", "North")
        assertEquals(listOf(listOf("member_id", "activation.mandatory_field_error")), blank.args("showErrorOnTextInputFieldWithTag"))
        assertFalse(blank.called("showProgressBar"))
    }
}

package com.prirero.android.activation.account

import android.app.Application
import com.prirero.android.activation.awaitResult
import com.prirero.android.activation.data.EmailPinRequestData
import com.prirero.android.models.result.NetworkResult
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import stubserver.StubServer

/**
 * The account login job (ActivationAccountLoginFragment → AccountLoginPresenter): its screens'
 * onCreate stops at ActivationPageFragment's integrity checks (ClassResolver), by design. These
 * tests go through the data path it rests on, AccountDataModel → AccountNetworkDataSource, against
 * the stub backend.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class AccountLoginTest {
    private lateinit var model: AccountDataModel<AccountNetworkDataSource>

    @Before
    fun pointAppAtStubServer() {
        // Before ApiClient is first loaded: it builds its endpoint URLs once.
        StubServer.shared()
        model = AccountDataModel(AccountNetworkDataSource())
    }


    @Test
    fun signInWithTheAccountPasswordGivesAToken() {
        val result = model.signIn("ann.example@example.com", "Expo-2027-pass", "examplecorp", "examplecorp").awaitResult()

        assertTrue(result is NetworkResult.Success && result.data.token.isNotEmpty())
    }

    @Test
    fun signInWithAWrongPasswordFailsWithTheHttpStatus() {
        val result = model.signIn("ann.example@example.com", "wrong", "examplecorp", "examplecorp").awaitResult()

        assertEquals(401, (result as NetworkResult.Error).httpCode)
    }

    /** The PIN step of the e-mail activation job (EmailActivationPresenter.validatePin). */
    @Test
    fun pinWithItsTokenIsAccepted() {
        val token = (model.signIn("ann.example@example.com", "Expo-2027-pass", "examplecorp", "examplecorp")
            .awaitResult() as NetworkResult.Success).data.token

        val result = model.validateTokenInvitation(EmailPinRequestData("4711", token, mapOf("company" to "Example")), 0).awaitResult()

        assertEquals(token, (result as NetworkResult.Success).data.token)
    }

    @Test
    fun existsCheckSendsTheEmailInTheQuery() {
        val known = model.checkExists("bob.example@example.com", "examplecorp", "examplecorp").awaitResult()
        val unknown = model.checkExists("nobody@example.com", "examplecorp", "examplecorp").awaitResult()

        assertTrue((known as NetworkResult.Success).data.exists)
        assertFalse((unknown as NetworkResult.Success).data.exists)
    }
}

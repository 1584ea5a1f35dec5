/*
 * Signs in against the stub server to get a real token, then calls revokeInvitationToken twice
 * with the same two accounts, one holding the token and one without. Callbacks append to answers,
 * and awaitAnswers pumps the main looper until the expected count arrives. The first call yields
 * "revoked" and the second a 404, which shows one answer per call, coming only from the account
 * with a token.
 */
package com.prirero.android.functions

import android.app.Application
import android.os.Looper
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.LifecycleRegistry
import com.prirero.android.activation.account.AccountDataModel
import com.prirero.android.activation.account.AccountNetworkDataSource
import com.prirero.android.activation.awaitResult
import com.prirero.android.domain.db.dto.DBAccount
import com.prirero.android.models.result.NetworkResult
import o.RevokeTokenClient
import o.TokenRevocation
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import stubserver.StubServer

/**
 * Logging out revokes the invitation token of each account that holds one (LogoutFunction →
 * RevokeTokenClient → AccountDataModel, against the stub backend); an account without a token
 * sends nothing.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class LogoutFunctionTest {
    @Test
    fun revokesTheTokenOfEachAccountHoldingOne() {
        // Calling shared() first makes sure the stub server is up before signIn sends its request.
        StubServer.shared()
        val token = (AccountDataModel(AccountNetworkDataSource())
            .signIn("ann.example@example.com", "Expo-2027-pass", "examplecorp", "examplecorp")
            .awaitResult() as NetworkResult.Success).data.token
        // RevokeTokenClient takes a lifecycle owner; this one is held at RESUMED for the whole
        // test.
        val owner = object : LifecycleOwner {
            val registry = LifecycleRegistry(this).apply { currentState = Lifecycle.State.RESUMED }
            override val lifecycle: Lifecycle get() = registry
        }
        val answers = mutableListOf<Any?>()
        val callback = object : TokenRevocation.Callback {
            override fun onRevokeSuccess() { answers.add("revoked") }
            override fun onRevokeError(httpCode: Int?) { answers.add(httpCode) }
        }
        val accounts = listOf(
            DBAccount("a1", DBAccount.Type.AccountLogin, token = token),
            DBAccount("a2", DBAccount.Type.Email)
        )

        LogoutFunction().revokeInvitationToken(accounts, RevokeTokenClient(owner), callback)
        awaitAnswers(answers, 1)
        // The token is gone: revoking it again is refused.
        LogoutFunction().revokeInvitationToken(accounts, RevokeTokenClient(owner), callback)
        awaitAnswers(answers, 2)

        assertEquals(listOf<Any?>("revoked", 404), answers)
    }

    /**
     * Polls at most 500 times at 10 ms, about 5 s, returning as soon as count answers are in and
     * throwing otherwise.
     */
    private fun awaitAnswers(answers: List<Any?>, count: Int) {
        repeat(500) {
            shadowOf(Looper.getMainLooper()).idle()
            if (answers.size >= count) return
            Thread.sleep(10)
        }
        throw AssertionError("no answer from the stub server")
    }
}

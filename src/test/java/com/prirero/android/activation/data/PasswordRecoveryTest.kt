/*
 * Resets a password for a known and an unknown e-mail through PasswordDataModel over
 * PasswordNetworkDataSource, against the shared server. Each call blocks in awaitResult until its
 * NetworkResult is ready. The known address must give a Success and the unknown one an Error
 * carrying HTTP 404.
 */
package com.prirero.android.activation.data

import android.app.Application
import com.prirero.android.activation.awaitResult
import com.prirero.android.models.result.NetworkResult
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import stubserver.StubServer

/**
 * The forgotten-password job (ActivationAccountPasswordFragment → to_fragment_password_recover):
 * its screens' onCreate stops at ActivationPageFragment's integrity checks, by design; this goes
 * through the data path it rests on, PasswordDataModel → PasswordNetworkDataSource.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class PasswordRecoveryTest {
    private lateinit var model: PasswordDataModel<PasswordNetworkDataSource>

    @Before
    fun pointAppAtStubServer() {
        // The shared server is fetched before the data source is created, so the model's requests
        // reach it.
        StubServer.shared()
        model = PasswordDataModel(PasswordNetworkDataSource())
    }


    @Test
    fun resetIsSentForAKnownEmailAndRefusedForAnUnknownOne() {
        val known = model.resetPassword("bob.example@example.com", "examplecorp", "examplecorp").awaitResult()
        val unknown = model.resetPassword("nobody@example.com", "examplecorp", "examplecorp").awaitResult()

        assertTrue(known is NetworkResult.Success)
        // If the unknown address succeeded, this cast would throw and fail the test.
        assertEquals(404, (unknown as NetworkResult.Error).httpCode)
    }
}

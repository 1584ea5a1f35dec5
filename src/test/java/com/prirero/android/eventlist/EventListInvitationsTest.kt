package com.prirero.android.eventlist

import android.app.Application
import android.os.Looper
import androidx.lifecycle.SavedStateHandle
import app.EventListAdapter
import com.prirero.android.activation.account.AccountDataModel
import com.prirero.android.activation.account.AccountNetworkDataSource
import com.prirero.android.activation.awaitResult
import com.prirero.android.domain.db.dto.DBAccount
import com.prirero.android.eventlist.data.EventRowInfo
import com.prirero.android.models.result.NetworkResult
import common.ErrorMessage
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import stubserver.StubServer

/**
 * The event list's invitations (EventListViewModel.loadInvitations, the rows the list shows for
 * an account) against the stub backend. The screen itself starts behind CoreFragment's checks, and
 * its installed events are read through the generated reader that fails by design, so the test
 * builds the view model as the fragment's factory does and reads what it loads.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class EventListInvitationsTest {
    @Before
    fun pointAppAtStubServer() {
        StubServer.shared()
    }

    private fun signedInAccount(): DBAccount {
        val token = (AccountDataModel(AccountNetworkDataSource())
            .signIn("ann.example@example.com", "Expo-2027-pass", "examplecorp", "examplecorp")
            .awaitResult() as NetworkResult.Success).data.token
        return DBAccount("ann", DBAccount.Type.AccountLogin, token = token)
    }

    @Test
    fun anAccountsInvitationsBecomeInvitationRows() {
        val model = EventListViewModel(SavedStateHandle())

        val response = runBlocking { model.loadInvitations(signedInAccount()) }!!
        val rows = response.invitations.map { EventListAdapter.fromInvitation(it) }

        assertEquals(listOf("EXPO2027", "SUMMIT26"), rows.map { it.invitation!!.actcode })
        assertEquals(listOf("Example Expo 2027", "Partner Summit 2026"), rows.map { it.title })
        assertEquals(EventRowInfo.Type.INVITATION, rows.first().type)
    }

    @Test
    fun aRefusedTokenPostsTheUnauthorizedError() {
        val model = EventListViewModel(SavedStateHandle())

        val response = runBlocking { model.loadInvitations(DBAccount("gone", DBAccount.Type.Email, token = "revoked")) }

        shadowOf(Looper.getMainLooper()).idle()
        assertNull(response)
        assertEquals(ErrorMessage(1700, "account.tpl.unauthorized"), model.errorLiveData.value)
    }
}

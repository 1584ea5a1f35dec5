/*
 * Logs out of the current event. When an event is set, it loads that event's accounts and asks a
 * RevokeTokenClient to revoke every non-empty token. Success and error responses both count down
 * to one final step. That step blanks the stored invitation token, clears the active event on the
 * IO dispatcher, and then navigates to the event list. Work runs in the injected scope, so it can
 * outlive the calling fragment's coroutine.
 */
package com.prirero.android.functions

import androidx.fragment.app.Fragment
import androidx.navigation.NavOptions
import androidx.navigation.fragment.findNavController
import com.reckitt.eventapp.R
import com.prirero.android.domain.data.model.PrireRoEvent
import com.prirero.android.domain.db.dto.DBAccount
import com.prirero.android.eventlist.EventListFragment
import core.PrireRoApp
import common.AppLog as Logger
import core.PrireRoRepository
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import java.util.concurrent.atomic.AtomicInteger
import o.RevokeTokenClient
import o.TokenRevocation

class LogoutFunction(
    private val repository: PrireRoRepository = PrireRoApp.prireRoRepository(),
    private val scope: CoroutineScope = PrireRoApp.composition.appScope()
) : PrireRoFunction() {
    /**
     * distinctUntilChanged stops collectors from seeing the same account list twice in a row.
     */
    val accounts: Flow<List<DBAccount>?>
        get() = repository.database.openHelper().observeAccounts().distinctUntilChanged()

    // Always read from the shared repository instance, not the injected one
    val activeEvent: PrireRoEvent
        get() = PrireRoApp.prireRoRepository().currentEvent()

    override fun execute(fragment: Fragment) {
        // With no event set, logout does nothing.
        if (repository.event != null) {
            scope.launch {
                val activeEvent = this@LogoutFunction.activeEvent
                repository.prepareEvent(activeEvent)
                // try to revoke token and then show event list screen
                val accounts = repository.loadAccounts(activeEvent.actCode)

                // If no account holds a token, revocation is skipped and logout goes straight to
                // revokeActivation.
                val hasToken = accounts.find { !it.token.isNullOrEmpty() } != null

                if (hasToken) {
                    revokeInvitationToken(
                        accounts,
                        RevokeTokenClient(fragment.viewLifecycleOwner),
                        object : TokenRevocation.Callback {
                            // Counts accounts with the same non-empty-token test that
                            // revokeInvitationToken uses, so the count equals the number of revoke
                            // requests. For example, 3 accounts with 2 tokens gives 2. After both
                            // responses arrive, the counter reaches 0 and revokeActivation runs
                            // once.
                            private val pending =
                                AtomicInteger(accounts.count { !it.token.isNullOrEmpty() })

                            private fun finishOne() {
                                // The atomic decrement keeps the countdown correct if callbacks
                                // arrive on different threads.
                                if (pending.decrementAndGet() == 0) {
                                    revokeActivation(fragment, activeEvent)
                                }
                            }

                            override fun onRevokeSuccess() {
                                finishOne()
                            }

                            // A failed revoke is logged and still counted, so logout finishes
                            // anyway.
                            override fun onRevokeError(errorCode: Int?) {
                                Logger.error("Revoke invitation token error: $errorCode")
                                finishOne()
                            }
                        }
                    )
                } else {
                    revokeActivation(fragment, activeEvent)
                }
            }
        }
    }

    fun revokeInvitationToken(
        list: List<DBAccount>,
        revoker: TokenRevocation.Revoker,
        listener: TokenRevocation.Callback
    ) {
        for (account in list) {
            if (!account.token.isNullOrEmpty()) {
                revoker.revokeInvitation(account, listener)
            }
        }
    }

    internal fun revokeActivation(fragment: Fragment, activeEvent: PrireRoEvent) {
        scope.launch {
            // The invitation token is blanked before the active event is cleared.
            repository.invitationToken.set("")

            // Clearing the event runs on the IO dispatcher. Navigation then resumes in the scope's
            // own context.
            withContext(repository.ioDispatcher()) {
                repository.clearActiveEvent(activeEvent)
            }

            showEventList(fragment)
        }
    }

    fun showEventList(fragment: Fragment) {
        val eventListNavController = fragment.findNavController()
        val eventsListFragment = EventListFragment.navDirection().apply {
            // When parameters is non-null, it is copied into a serializable LinkedHashMap under
            // the "params" key.
            parameters?.let {
                arguments.putSerializable("params", LinkedHashMap(it))
            }
        }
        // Popping up to nav_graph inclusively empties the back stack, so the event list becomes
        // the only destination.
        eventListNavController.navigate(
            eventsListFragment,
            NavOptions.Builder()
                .setPopUpTo(R.id.nav_graph, true)
                .build()
        )
    }
}

/*
 * Backs the event list screen by exposing Room-observed events and accounts as LiveData. It builds
 * the row list by combining installed-event rows (EventWriteFlow, then EventRowFlow) with
 * invitation rows (EventInvitationFlow), both collected on the injected dispatcher. Invitations
 * are fetched per account type; failures post to errorLiveData, and a 401 also removes the
 * account. Back navigation and removals run in viewModelScope.
 */
package com.prirero.android.eventlist

import android.os.Bundle
import androidx.fragment.app.FragmentManager
import androidx.lifecycle.AbstractSavedStateViewModelFactory
import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.ViewModel
import androidx.lifecycle.asLiveData
import androidx.lifecycle.distinctUntilChanged
import androidx.lifecycle.viewModelScope
import androidx.navigation.NavOptions
import androidx.navigation.fragment.findNavController
import androidx.room.withTransaction
import androidx.savedstate.SavedStateRegistryOwner
import com.prirero.android.domain.data.model.PrireRoEvent
import com.prirero.android.domain.db.dto.DBAccount
import com.prirero.android.eventlist.data.EventListActionType
import com.prirero.android.models.InvitationResponse
import com.prirero.android.models.result.NetworkResult
import common.ErrorMessage
import common.ErrorReporter
import o.EventListAction
import common.EventLockNavigation
import core.PrireRoApp
import core.PrireRoRepository as EventRepository
import kotlinx.coroutines.flow.filterNotNull
import common.SingleLiveEvent
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.flowOn
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import java.net.HttpURLConnection

class EventListViewModel(
    resultBus: SavedStateHandle,
    internal val repository: EventRepository = PrireRoApp.prireRoRepository(),
    dispatcher: CoroutineDispatcher = Dispatchers.IO
) : ViewModel() {

    /**
     * One-shot commands to the fragment: InvitationCollector posts INSTALL_INVITATION from the
     * background, while removeEvent sets CLEAR_TOOLBAR_NAVIGATION directly, which relies on
     * viewModelScope running on the main thread.
     */
    internal val actionLiveData = SingleLiveEvent<EventListAction>()
    internal val errorLiveData = SingleLiveEvent<ErrorMessage>()

    /**
     * Read once at construction; a missing key counts as false, so the single-invitation
     * auto-install only happens when the flag was set explicitly.
     */
    internal val fromActivation = resultBus.get<Boolean>("EventListFragment#fromActivation") ?: false

    internal val eventLiveData = repository.database.openHelper().observeLatestEvent().distinctUntilChanged()

    /**
     * Nulls and repeated lists are dropped before conversion to LiveData.
     */
    val accounts = repository.database.openHelper().observeAccounts().filterNotNull().distinctUntilChanged().asLiveData()
    val events = repository.database.openHelper().observeAllEvents().filterNotNull().distinctUntilChanged().asLiveData()

    // Installed event rows merged with the invitation rows of all accounts
    internal val rowsLiveData = EventRowFlow(
        EventWriteFlow(repository.database.openHelper().observeAllEvents().filterNotNull().distinctUntilChanged()),
        this
    )
        .flowOn(dispatcher)
        .combine(
            EventInvitationFlow(repository.database.openHelper().observeAccounts().filterNotNull().distinctUntilChanged(), this)
                .flowOn(dispatcher)
        ) { current, other -> EventRowsListLambda()(current, other) }
        .asLiveData()

    companion object {
        // Joins eid and pid into the key that matches invitations to installed events, e.g. eid 12
        // and pid 3 give "12-3".
        internal const val APP_PID_DIVIDER = "-"

        @JvmStatic
        fun getCurrentEvent(): PrireRoEvent = PrireRoApp.prireRoRepository().currentEvent()

        @JvmStatic
        fun closeEventLock(manager: FragmentManager) {
            EventLockNavigation.close(manager)
        }
    }

    /**
     * Runs the fetch on the repository's IO dispatcher and returns the payload on success; errors
     * are reported and return null, as do any other result types.
     */
    private suspend fun loadEmailInvitation(account: DBAccount): InvitationResponse? {
        val key = PrireRoApp.prireRoRepository()
        val response = withContext(key.ioDispatcher()) {
            key.fetchEmailInvitations(account.token ?: "")
        }

        when (response) {
            is NetworkResult.Success<*> -> {
                // A payload of another type would throw ClassCastException here.
                return response.data as InvitationResponse?
            }
            is NetworkResult.Error -> {
                // A missing HTTP code becomes 0 and takes the generic branch: 401 removes the
                // account, while a missing code or 500 only posts the failure message.
                eventsDataErrorReceived(account, response.httpCode?.toInt() ?: 0)
                ErrorReporter.report(response.exception)
            }
            else -> {}
        }

        return null
    }

    /**
     * Same as loadEmailInvitation, but uses the third-party endpoint, which also receives the
     * account's metaData.
     */
    private suspend fun loadTPLInvitation(account: DBAccount): InvitationResponse? {
        val key = PrireRoApp.prireRoRepository()
        val response = withContext(key.ioDispatcher()) {
            key.fetchTplInvitations(account.token ?: "", account.metaData)
        }

        when (response) {
            is NetworkResult.Success<*> -> {
                return response.data as InvitationResponse?
            }
            is NetworkResult.Error -> {
                eventsDataErrorReceived(account, response.httpCode?.toInt() ?: 0)
                ErrorReporter.report(response.exception)
            }
            else -> {}
        }

        return null
    }

    /**
     * This method does not suspend, so the 401 removal is launched on viewModelScope and finishes
     * after the fetch has already returned null.
     */
    private fun eventsDataErrorReceived(account: DBAccount, code: Int) {
        when (code) {
            HttpURLConnection.HTTP_UNAUTHORIZED -> {
                errorLiveData.postValue(ErrorMessage(1700, "account.tpl.unauthorized"))
                // An account that is no longer authorized gets removed
                viewModelScope.launch {
                    repository.removeAccount(account)
                }
            }
            else -> errorLiveData.postValue(ErrorMessage(1703, "account.tpl.invitations_failed"))
        }
    }

    /**
     * Finishes the activity when no latest event exists. Otherwise it first closes the event lock
     * if the fragment came from it, then pops the back stack.
     */
    fun handleOnBackPressed(fragment: EventListFragment) {
        viewModelScope.launch {
            val navController = fragment.findNavController()
            val openEventListFromEventLock = fragment.arguments?.getBoolean("openEventListFromEventLock", false) ?: false

            // Read in a Room transaction; the apply block runs only for a non-null event.
            val nextEvent = repository.database.withTransaction {
                repository.database.openHelper().getLatestEvent()
            }?.apply {
                if (openEventListFromEventLock) {
                    closeEventLock(fragment.parentFragmentManager)
                }
            }

            // Without a selected event there is nothing to go back to
            nextEvent ?: run {
                fragment.requireActivity().finishAfterTransition()
                return@launch
            }

            navController.popBackStack()
        }
    }

    /**
     * The toolbar action is sent only after removeEvent returns; if it throws, none is sent.
     */
    fun removeEvent(event: PrireRoEvent) {
        viewModelScope.launch {
            repository.removeEvent(event)
            actionLiveData.value = EventListAction(EventListActionType.CLEAR_TOOLBAR_NAVIGATION, null)
        }
    }

    /** The accounts dialog's bin: removes the account and the events installed from its invitations. */
    fun removeAccountClicked(account: DBAccount) {
        viewModelScope.launch { RemoveAccountLambda(this@EventListViewModel, account)() }
    }

    /**
     * Email and AccountLogin use the email endpoint and ThirdPartyClient the third-party one; any
     * other type returns null with no network call.
     */
    internal suspend fun loadInvitations(account: DBAccount): InvitationResponse? =
        when (account.type) {
            DBAccount.Type.Email, DBAccount.Type.AccountLogin -> loadEmailInvitation(account)
            DBAccount.Type.ThirdPartyClient -> loadTPLInvitation(account)
            else -> null
        }

    class NavigationTarget(
        @JvmField var destinationId: Int,
        @JvmField var navOptions: NavOptions?,
        @JvmField var args: Bundle?
    ) {
        private constructor() : this(0, null, null)

        constructor(destinationId: Int) : this(destinationId, null, null)
    }

    /**
     * statusString is the text that fromString compares against.
     */
    enum class EventTimeStatus(internal val statusString: String) {
        SELECTED("SELECTED"),
        TESTING("TESTING"),
        CURRENT("CURRENT"),
        UPCOMING("UPCOMING"),
        PAST("PAST"),
        UNKNOWN("UNKNOWN");

        companion object {
            // Values that match no status are treated as past
            fun fromString(value: String?): EventTimeStatus {
                // Matching ignores case, so "current" yields CURRENT; null never matches.
                for (status in values()) {
                    if (status.statusString.equals(value, ignoreCase = true)) {
                        return status
                    }
                }
                return PAST
            }
        }
    }

    /**
     * Passes only the SavedStateHandle, so fromActivation comes from the owner's arguments or
     * saved state, and the repository and dispatcher keep their defaults.
     */
    class Factory(
        owner: SavedStateRegistryOwner,
        defaultArgs: Bundle?
    ) : AbstractSavedStateViewModelFactory(owner, defaultArgs) {
        @Suppress("UNCHECKED_CAST")
        public override fun <T : ViewModel> create(
            key: String,
            modelClass: Class<T>,
            resultBus: SavedStateHandle
        ): T {
            return EventListViewModel(resultBus) as T
        }
    }
}

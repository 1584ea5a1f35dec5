/*
 * Handles an activation action in two ways. An actcode parameter navigates to the sync screen at
 * once. An eid/pid pair starts a background search of email and login accounts' invitation tokens
 * for a matching activation code. Each path hides the activity's loading indicator, and navigation
 * always marks the sync as an invitation.
 */
package com.prirero.android.functions

import androidx.fragment.app.Fragment
import androidx.navigation.fragment.findNavController
import com.prirero.android.PrireRoActivity
import com.prirero.android.domain.db.dto.DBAccount
import com.prirero.android.fragments.sync.SyncFragment
import com.prirero.android.fragments.sync.data.SyncParams
import com.prirero.android.models.Invitation
import com.prirero.android.models.result.NetworkResult
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.first
import core.PrireRoApp
import o.InvitationTokenCall

class ActivateEventFunction : PrireRoFunction() {
	override fun execute(root: Fragment) {
		val actCode = parameters["actcode"] as? String
		if (actCode != null) {
			hideLoading(root)
			activateEvent(
				root,
				actCode,
			)
		}
		val eid = parameters["eid"] as? String
		val pid = parameters["pid"] as? String

		// Empty strings count as absent, so the lookup runs only when both ids are non-empty.
		if (!eid.isNullOrEmpty() && !pid.isNullOrEmpty()) {
			PrireRoApp.composition.appScope().launch {
				val repo = PrireRoApp.apiRepository()
				val accountTypes =
					arrayOf(
						DBAccount.Type.Email,
						DBAccount.Type.AccountLogin,
					)
				// Takes only the first snapshot of stored accounts; a null list becomes empty, so
				// nothing is found.
				val accounts = repo.database.openHelper().observeAccounts().distinctUntilChanged().first().orEmpty()
				val filteredAccounts =
					accounts
						.filter { accountTypes.contains(it.type) }
				// gathers the invitations of every account, including nested ones
				val invitations = mutableListOf<Invitation>()
				for (account in filteredAccounts) {
					val result =
						withContext(repo.ioDispatcher) {
							// A null token is sent as an empty string, and the call runs on the
							// repository's IO dispatcher.
							InvitationTokenCall(account.token.orEmpty(), repo).execute()
						}
					if (result is NetworkResult.Success) {
						val invToken = result.data
						val additionalInv = mutableListOf<Invitation>()
						// Only one level of nesting is flattened, and child invitations are
						// appended after all top-level ones.
						invToken.invitations.forEach { invitation ->
							additionalInv.addAll(invitation.invitations ?: emptyList())
						}
						invitations.addAll(invToken.invitations)
						invitations.addAll(additionalInv)
					}
				}
				hideLoading(root)
				// The fragment may have been detached while the requests ran, so the coroutine
				// stops before navigating.
				if (!root.isAdded) return@launch
				// The first invitation matching both eid and pid wins; with no match, nothing
				// navigates.
				invitations.find { it.eid == eid && it.pid == pid }?.let {
					activateEvent(
						root,
						it.actcode,
					)
				}
			}
		}
	}

	private fun activateEvent(
		root: Fragment,
		actCode: String,
	) {
		val args = SyncFragment.navDirection(actCode = actCode, params = SyncParams.isAnInvitation(true), null)
		root.findNavController().navigate(
			args,
		)
	}

	private fun hideLoading(root: Fragment) {
		val activity = root.activity as? PrireRoActivity
		activity?.setLoadingVisible(false)
	}
}

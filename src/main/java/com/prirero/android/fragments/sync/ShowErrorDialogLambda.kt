/*
 * Runs as a no-argument callback that leaves the sync screen: it goes to the event list in an
 * invitation flow, otherwise to the landing page, clearing the whole back stack either way.
 */
package com.prirero.android.fragments.sync

import androidx.navigation.NavOptions
import androidx.navigation.fragment.findNavController
import com.reckitt.eventapp.R
import com.prirero.android.activation.landingpage.LandingPageFragment
import com.prirero.android.eventlist.EventListFragment
import common.logException

internal class ShowErrorDialogLambda(
	private val isAnInvitation: Boolean,
	private val fragment: SyncFragment,
) : () -> Unit {
	override fun invoke() {
		val args =
			if (isAnInvitation) {
				EventListFragment.navDirection(false)
			} else {
				LandingPageFragment.defaultArgs()
			}
		// A failure to find the nav controller or to navigate is logged and swallowed, not
		// rethrown.
		try {
			fragment.findNavController().navigate(
				args,
				// pops everything up to and including the nav graph root
				NavOptions.Builder()
					.setPopUpTo(R.id.nav_graph, true)
					.build(),
			)
		} catch (e: Exception) {
			e.logException()
		}
	}
}

/*
 * Navigation helpers plus a task that resets sync state. navigateTo pushes an entry for a
 * destination and route. navigateHome pops back through home, pushes home again as the root and
 * then navigates to it with fixed animations. ResetSyncTask clears all trigger flags while holding
 * the state lock and then the tracker lock.
 */
package o

import com.reckitt.eventapp.R
import com.prirero.android.NavDirectionsType
import com.prirero.android.eventlist.EventListViewModel
import com.prirero.android.models.navdoc.NavDoc
import java.util.Arrays

fun NavigationContext.navigateTo(navController: NavigationController, type: NavDirectionsType, destinationId: Int) {
    val entry = ScreenNavigator.Entry(this).apply {
        this.destinationId = destinationId
        popUpTo = null
        route = type.navString
    }
    navController.addEntry(entry)
}

fun NavigationContext.navigateHome(navController: NavigationController, navDoc: NavDoc) {
    // Pops back to home inclusively. If the pop yields an entry, that entry is restored before
    // home is pushed again.
    navController.popBackStack(R.id.fragment_home, true)?.let(navController::restoreEntry)
    val type = navDoc.navDirectionsType
    navigateTo(navController, type, R.id.fragment_home)
    navController.setRootDestination(R.id.fragment_home)

    // enter and popEnter share one value, and exit and popExit share the other, so going back
    // reuses the forward animations.
    val options = NavigationOptions.Builder().apply {
        enter = 2130772000
        exit = 2130772001
        popEnter = 2130772000
        popExit = 2130772001
    }.build()

    val bundle = bundleFor(navDoc, homeNavigation = false, isHome = true)
    val directions = EventListViewModel.Navigate(R.id.fragment_home, options, bundle)
    navController.navigate(R.id.to_fragment_home, directions)
}

/** Clears every trigger state and flags the tracker for a new sync. */
class ResetSyncTask(val state: SyncState) : Runnable {
    override fun run() {
        // Takes the state lock before the tracker lock. Other code that holds both locks must use
        // the same order to avoid deadlock.
        synchronized(state) {
            state.initialized = false
            val tracker = state.triggerTracker
            synchronized(tracker) {
                Arrays.fill(tracker.triggerStates, false)
                tracker.needsSync = true
            }
        }
    }
}

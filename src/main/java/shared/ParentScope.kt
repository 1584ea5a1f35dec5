package shared

import androidx.navigation.NavGraph
import androidx.navigation.NavigatorProvider
import androidx.navigation.fragment.FragmentNavigator
import com.prirero.android.NavDirectionsType

/** Puts a nav type's screen into the nav graph under a given id (a bottom-bar tab's destination). */
object ParentScope {
    @JvmStatic
    fun addDestination(provider: NavigatorProvider, graph: NavGraph, type: NavDirectionsType, destinationId: Int) {
        val destination = FragmentNavigator.Destination(provider)
        destination.id = destinationId
        destination.setClassName(type.fragmentName)
        graph.addDestination(destination)
    }
}

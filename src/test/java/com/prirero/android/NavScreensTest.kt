package com.prirero.android

import android.app.Application
import androidx.navigation.fragment.DialogFragmentNavigator
import androidx.navigation.fragment.FragmentNavigator
import com.prirero.android.fragments.CoreFragment
import org.junit.Assert.assertEquals
import org.junit.Assert.assertThrows
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowLooper

// Every nav screen as the program opens it: the activity's PrireRoNavHostFragment (res/xml/nav_graph.xml)
// takes each NavDirectionsType's global action to a destination of that type's fragment; creating the
// fragment runs CoreFragment.onCreate's integrity check (a hidden class table), which fails by design. The
// blocks list, list, sessions and loading screens stop before it, in their own onCreate, decoding hidden
// strings (emptied tables), also by design.
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class NavScreensTest {
    @Test
    fun eachDirectionsTypeOpensItsScreenWhichStopsAtTheIntegrityCheck() {
        val ownChecks = setOf(NavDirectionsType.BetterBlocksNav, NavDirectionsType.ListNav,
            NavDirectionsType.SessionsNav, NavDirectionsType.LoadingNav)
        val stops = NavDirectionsType.values().associate { it.name to open(it) }
        assertEquals(NavDirectionsType.values().associate {
            it.name to if (it in ownChecks) it.fragmentClass.simpleName else CoreFragment::class.java.simpleName
        }, stops)
    }

    // Checks the fragment class the type's action leads to; gives the class whose onCreate stopped creating it.
    private fun open(type: NavDirectionsType): String {
        val controller = Robolectric.buildActivity(PrireRoActivity::class.java).setup()
        val navController = controller.get().navController!!
        val action = navController.graph.getAction(type.fragmentDestination)!!
        val destination = navController.graph.findNode(action.destinationId)
        val className = (destination as? FragmentNavigator.Destination)?.className ?: (destination as DialogFragmentNavigator.Destination).className
        assertEquals(type.name, type.fragmentName, className)
        val stop = assertThrows(type.name, Throwable::class.java) {
            navController.navigate(type.fragmentDestination)
            ShadowLooper.idleMainLooper()
        }
        runCatching { controller.close() }
        val root = generateSequence(stop) { it.cause }.last()
        return root.stackTrace.first { it.methodName == "onCreate" }.className.substringAfterLast('.')
    }
}

/*
 * Navigation action built from a NavDoc. Its destination comes from the doc's directions type, and
 * its argument bundle carries the doc with the before-start and toolbar flags.
 */
package o

import androidx.navigation.NavDirections
import android.os.Bundle
import com.prirero.android.models.navdoc.NavDoc

class NavDocDirections(
    navDoc: NavDoc,
    isBeforeStart: Boolean,
    withToolbar: Boolean
) : NavDirections {
    override val arguments: Bundle
    override val actionId: Int

    init {
        val navDirectionsType = navDoc.navDirectionsType
        // The toolbar is shown as withToolbar holds.
        arguments = bundleFor(navDoc, isBeforeStart, withToolbar)
        actionId = navDirectionsType.fragmentDestination
    }
}

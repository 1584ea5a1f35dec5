/*
 * Fixed action to the home fragment, with an argument bundle built from the NavDoc and four preset
 * flags.
 */
package o

import androidx.navigation.NavDirections
import com.reckitt.eventapp.R
import com.prirero.android.models.navdoc.NavDoc

class ToHomeDirections(navDoc: NavDoc) : NavDirections {
    override val arguments = bundleFor(navDoc, false, true, false, true)
    override val actionId = R.id.to_fragment_home
}

package o

import androidx.core.os.bundleOf
import com.prirero.android.models.navdoc.NavDoc

/**
 * The "fullscreen" flag always comes from the navDoc, not from a parameter.
 */
fun bundleFor(
    navDoc: NavDoc,
    isBeforeStart: Boolean = false,
    withToolbar: Boolean = true,
    homeNavigation: Boolean = true,
    isHome: Boolean = false
) = bundleOf(
    "nav_doc" to navDoc,
    "is_before_start" to isBeforeStart,
    "with_toolbar" to withToolbar,
    "fullscreen" to navDoc.isFullscreen,
    "show_nav_back" to homeNavigation,
    "is_home" to isHome,
)

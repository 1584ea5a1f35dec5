/*
 * Reads a ViewGroup's layout mode and transition-group flag, with fallbacks for older API levels.
 */
package o

import android.os.Build
import android.view.ViewGroup
import androidx.core.R
import androidx.core.view.ViewCompat

public object LayoutModeHelper {

    @JvmStatic
    public fun layoutMode(group: ViewGroup): Int =
        if (Build.VERSION.SDK_INT >= 18) {
            group.layoutMode
        } else {
            // Below API 18 the mode is always 0.
            0
        }

    @JvmStatic
    public fun isTransitionGroup(group: ViewGroup): Boolean =
        if (Build.VERSION.SDK_INT >= 21) {
            group.isTransitionGroup
        } else {
            // A missing tag counts as false; a background or a transition name also makes the
            // group a transition group.
            val value = group.getTag(
                R.id.tag_transition_group
            ) as Boolean?
            (value ?: false) || group.background != null || ViewCompat.getTransitionName(group) != null
        }
}

package o

import android.content.Context
import androidx.recyclerview.widget.LinearSmoothScroller

/**
 * A smooth scroller for the app's lists: [getSnapPreference] says where the target item ends up
 * (SNAP_TO_START, SNAP_TO_END or SNAP_TO_ANY), on either axis.
 */
open class ListScroller(context: Context) : LinearSmoothScroller(context) {

    open fun getSnapPreference(): Int = SNAP_TO_ANY

    override fun getVerticalSnapPreference(): Int = getSnapPreference()

    override fun getHorizontalSnapPreference(): Int = getSnapPreference()
}

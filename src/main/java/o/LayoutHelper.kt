package o

import android.view.View
import androidx.recyclerview.widget.OrientationHelper
import androidx.recyclerview.widget.RecyclerView

/**
 * Declared nowhere in the first commit; written from `o.CenterSnapHelper`, its one user: recyclerview's
 * `OrientationHelper` under the helper's names, along the layout's scroll axis.
 */
class LayoutHelper private constructor(private val helper: OrientationHelper) {
    fun decoratedStart(view: View): Int = helper.getDecoratedStart(view)

    fun decoratedMeasurement(view: View): Int = helper.getDecoratedMeasurement(view)

    fun startAfterPadding(): Int = helper.startAfterPadding

    fun totalSpace(): Int = helper.totalSpace

    fun layoutManager(): RecyclerView.LayoutManager = helper.layoutManager

    companion object {
        fun create(layout: RecyclerView.LayoutManager) = LayoutHelper(
            if (layout.canScrollHorizontally()) OrientationHelper.createHorizontalHelper(layout)
            else OrientationHelper.createVerticalHelper(layout)
        )
    }
}

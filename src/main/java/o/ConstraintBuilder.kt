package o

import androidx.constraintlayout.widget.ConstraintLayout
import androidx.constraintlayout.widget.ConstraintSet

/**
 * Declared nowhere in the first commit; written from `CountdownView`: ConstraintLayout's
 * constraint set, taken from a layout ([copyFrom]) and given a vertical chain of views that spans
 * the parent from top to bottom.
 */
class ConstraintBuilder : ConstraintSet() {
    fun copyFrom(layout: ConstraintLayout) = clone(layout)

    fun createVerticalChain(chainIds: IntArray, weights: FloatArray?) =
        createVerticalChain(PARENT_ID, TOP, PARENT_ID, BOTTOM, chainIds, weights, CHAIN_SPREAD)
}

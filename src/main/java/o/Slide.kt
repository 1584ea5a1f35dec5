/*
 * Pairs an offset function of size with an animation spec and compares instances by those two
 * values.
 */
package o

import androidx.compose.animation.core.AnimationSpec
import androidx.compose.ui.unit.IntOffset
import androidx.compose.ui.unit.IntSize

class Slide(val slideOffset: (IntSize) ->  IntOffset,
            val animationSpec: AnimationSpec<IntOffset>) {
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is Slide) return false

        if (slideOffset != other.slideOffset) return false
        if (animationSpec != other.animationSpec) return false

        return true
    }

    override fun hashCode(): Int {
        var result = slideOffset.hashCode()
        // Uses the same fields as equals, so equal Slides hash alike; for example, hashes 2 and 5
        // give 31*2+5 = 67.
        result = 31 * result + animationSpec.hashCode()
        return result
    }

    override fun toString(): String {
        return "Slide(slideOffset=$slideOffset, animationSpec=$animationSpec)"
    }


}

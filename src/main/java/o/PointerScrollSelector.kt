/*
 * Inside a replaceable group, returns a PointerScrollable sized by the SizeKeys minimum size when
 * enforcement is on, and the empty Modifier otherwise.
 */
package o

import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.DpSize

object PointerScrollSelector : Function3<Modifier, Composer, Any?, Modifier> {
    override fun invoke(p0: Modifier, p1: Composer, p2: Any?): Modifier {
        p1.startReplaceableGroup(1220403677)
        val result = if (p1.current(MeasureStateHolder.minimumSizeEnforcement()) as Boolean) {
            val minimumSize = p1.current(SizeKeys.minimumSize()) as DpSize
            PointerScrollable(minimumSize)
        } else {
            Modifier
        }
        p1.endReplaceableGroup()
        return result
    }
}

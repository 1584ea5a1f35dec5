// What the decompiled compose material copies (o/MeasureStateHolder and o/PointerScrollSelector:
// material's minimumTouchTargetSize and its composed factory) call: a composition local's value, the
// inspector record as they fill it, and the two pieces of compose material (later than served material
// 1.0.0) they call: the minimum size local and the layout modifier that pads a smaller element out to that size.
package o

import androidx.compose.runtime.Composer
import androidx.compose.runtime.CompositionLocal
import androidx.compose.runtime.InternalComposeApi
import androidx.compose.runtime.ProvidableCompositionLocal
import androidx.compose.runtime.currentComposer
import androidx.compose.runtime.staticCompositionLocalOf
import androidx.compose.ui.Modifier
import androidx.compose.ui.composed
import androidx.compose.ui.layout.LayoutModifier
import androidx.compose.ui.layout.Measurable
import androidx.compose.ui.layout.MeasureResult
import androidx.compose.ui.layout.MeasureScope
import androidx.compose.ui.platform.InspectorInfo
import androidx.compose.ui.platform.ValueElement
import androidx.compose.ui.unit.Constraints
import androidx.compose.ui.unit.DpSize
import androidx.compose.ui.unit.dp
import kotlin.math.roundToInt

/** The value of a composition local at this point of the composition. */
@OptIn(InternalComposeApi::class)
fun Composer.current(local: CompositionLocal<*>): Any? = consume(local)

/** The minimum size is enforced unless a caller provides false. */
object BoxMeasureInitLambda : () -> Boolean {
    override fun invoke(): Boolean = true
}

object SizeKeys {
    private val minimumSize = staticCompositionLocalOf { DpSize(48.dp, 48.dp) }

    /** The smallest size a touchable element measures. */
    fun minimumSize(): ProvidableCompositionLocal<DpSize> = minimumSize
}

/** A modifier's inspector record, as the copies fill it (`info.properties.entries.add(...)`). */
object InfoHost {
    class Info(private val inspector: InspectorInfo) {
        val properties = Properties()

        inner class Properties {
            val entries = Entries()
        }

        inner class Entries {
            fun add(entry: ValueElement): Boolean {
                inspector.properties[entry.name] = entry.value
                return true
            }
        }
    }
}

object SwipeableOffsetHelper {
    /** Records nothing (inspector info is off). */
    fun noOp(): (InfoHost.Info) -> Unit = {}
}

object OnPositionedModifier {
    /** [modifier] followed by a modifier that [factory] builds in each composition that uses it. */
    fun wrap(
        modifier: Modifier,
        inspectorInfo: (InfoHost.Info) -> Unit,
        factory: Function3<Modifier, Composer, Any?, Modifier>
    ): Modifier = modifier.composed({ inspectorInfo(InfoHost.Info(this)) }) {
        factory(this, currentComposer, 0)
    }
}

/** Measures its content and takes at least [size], the content centred in it. */
class PointerScrollable(private val size: DpSize) : LayoutModifier {
    override fun MeasureScope.measure(measurable: Measurable, constraints: Constraints): MeasureResult {
        val placeable = measurable.measure(constraints)
        val width = maxOf(placeable.width, size.width.roundToPx())
        val height = maxOf(placeable.height, size.height.roundToPx())
        return layout(width, height) {
            placeable.place(
                ((width - placeable.width) / 2f).roundToInt(),
                ((height - placeable.height) / 2f).roundToInt()
            )
        }
    }

    override fun equals(other: Any?): Boolean = other is PointerScrollable && other.size == size

    override fun hashCode(): Int = size.hashCode()
}

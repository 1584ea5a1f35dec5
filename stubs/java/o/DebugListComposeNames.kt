// Compose foundation and ui under the names that the compiled item bodies of the debug list
// (o/ANRExceptionFourItemsDefault4, o/ANRExceptionTenItemsDefault4) give them: a composition local
// as the body reads it and the shadow colour, and the served modifiers
// (foundation-layout 1.3.1's width, heightIn and padding, ui 1.2.1's shadow with its ambient and spot
// colours, foundation's RoundedCornerShape), called as the compiled code calls them: Dp values as their
// float, a bit of `defaults` leaving that argument at its default. Stand-ins that only hand on to the
// served classes.
package o

import androidx.compose.foundation.layout.heightIn
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.runtime.InternalComposeApi
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.shadow
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.DefaultShadowColor
import androidx.compose.ui.graphics.Shape
import androidx.compose.ui.unit.Dp

/** A composition local, as the compiled body reads it ([consume]). */
typealias ProviderLookup = app.UiCompositionLocal

/** The local's value at this point of the composition. */
@OptIn(InternalComposeApi::class)
fun Composer.consume(local: ProviderLookup): Any? = consume(local.local)

/** [color] at [alpha]. */
fun Color.Companion.withAlpha(color: Color, alpha: Float): Color = color.copy(alpha = alpha)

object ShadowColorSource {
    /** Compose ui's default shadow colour. */
    fun baseColor(): Color = DefaultShadowColor
}

object RectVectorConverter {
    fun width(modifier: Modifier, width: Float): Modifier = modifier.width(Dp(width))

    /** heightIn(min, max); a bit of [defaults] leaves that bound unspecified. */
    fun heightIn(modifier: Modifier, min: Float, max: Float, defaults: Int): Modifier =
        modifier.heightIn(if (defaults and 1 != 0) Dp.Unspecified else Dp(min), if (defaults and 2 != 0) Dp.Unspecified else Dp(max))
}

object DpOffsetVectorConverter {
    /** padding(start, top, end, bottom); a bit of [defaults] leaves that side at 0. */
    fun padding(modifier: Modifier, start: Float, top: Float, end: Float, bottom: Float, defaults: Int): Modifier {
        fun side(value: Float, bit: Int) = if (defaults and bit != 0) Dp(0f) else Dp(value)
        return modifier.padding(side(start, 1), side(top, 2), side(end, 4), side(bottom, 8))
    }

    /** padding(horizontal, vertical). */
    fun paddingSymmetric(modifier: Modifier, horizontal: Float, vertical: Float): Modifier =
        modifier.padding(Dp(horizontal), Dp(vertical))
}

object ShadowModifiers {
    /** shadow(elevation, shape, clip, ambientColor, spotColor). */
    fun shadow(modifier: Modifier, elevation: Float, shape: Shape, clip: Boolean, ambientColor: Color, spotColor: Color): Modifier =
        modifier.shadow(Dp(elevation), shape, clip, ambientColor, spotColor)
}

object RoundedShapes {
    fun of(size: Float): RoundedCornerShape = RoundedCornerShape(Dp(size))
}

/*
 * Thin stand-ins: the names under which ErrorDialogHelper's background modifier calls Compose's
 * served classes: o.ViewModifier is androidx.compose.ui.Modifier, o.BackgroundShape is its Shape,
 * o.ColorValue is its Color (wrap boxes a colour's packed value), DefaultShape.get() is
 * RectangleShape.
 */
package o

import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.RectangleShape
import androidx.compose.ui.graphics.Shape

typealias ViewModifier = androidx.compose.ui.Modifier

typealias BackgroundShape = Shape

typealias ColorValue = Color

fun Color.Companion.wrap(value: Long): Color = Color(value.toULong())

object DefaultShape {
    @JvmStatic
    fun get(): Shape = RectangleShape
}

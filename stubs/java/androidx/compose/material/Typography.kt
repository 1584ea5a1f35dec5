// Stand-in for androidx.compose.material (compose material is not served by the registry):
// Typography, a theme's text styles. Each style without a font family takes the theme's default
// one through o.AlignMeasurePolicyHolder (the project's copy of material's typography helpers),
// which also holds LocalTypography, read by MaterialTheme.typography (Shapes.kt).
package androidx.compose.material

import androidx.compose.runtime.Immutable
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontFamily
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.sp
import o.AlignMeasurePolicyHolder

private fun style(weight: FontWeight, size: Int, spacing: Double) =
    TextStyle(fontWeight = weight, fontSize = size.sp, letterSpacing = spacing.sp)

@Immutable
class Typography(
    val defaultFontFamily: FontFamily = FontFamily.Default,
    h1: TextStyle = style(FontWeight.Light, 96, -1.5),
    h2: TextStyle = style(FontWeight.Light, 60, -0.5),
    h3: TextStyle = style(FontWeight.Normal, 48, 0.0),
    h4: TextStyle = style(FontWeight.Normal, 34, 0.25),
    h5: TextStyle = style(FontWeight.Normal, 24, 0.0),
    h6: TextStyle = style(FontWeight.Medium, 20, 0.15),
    subtitle1: TextStyle = style(FontWeight.Normal, 16, 0.15),
    subtitle2: TextStyle = style(FontWeight.Medium, 14, 0.1),
    body1: TextStyle = style(FontWeight.Normal, 16, 0.5),
    body2: TextStyle = style(FontWeight.Normal, 14, 0.25),
    button: TextStyle = style(FontWeight.Medium, 14, 1.25),
    caption: TextStyle = style(FontWeight.Normal, 12, 0.4),
    overline: TextStyle = style(FontWeight.Normal, 10, 1.5),
) {
    private fun TextStyle.withFamily() = AlignMeasurePolicyHolder.withDefaultAttribute(this, defaultFontFamily)

    val h1 = h1.withFamily()
    val h2 = h2.withFamily()
    val h3 = h3.withFamily()
    val h4 = h4.withFamily()
    val h5 = h5.withFamily()
    val h6 = h6.withFamily()
    val subtitle1 = subtitle1.withFamily()
    val subtitle2 = subtitle2.withFamily()
    val body1 = body1.withFamily()
    val body2 = body2.withFamily()
    val button = button.withFamily()
    val caption = caption.withFamily()
    val overline = overline.withFamily()
}

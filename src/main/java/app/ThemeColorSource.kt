/*
 * Implements ColorSource by reading colours and text styles from the theme JSON through
 * ThemeHelper and Themer. Whenever the contrast appearance is not Default, it switches to colours
 * resolved by ContrastModeHelper. Title and tint share the navigation-bar title colour, and the
 * background makes the same theme-or-contrast choice for the navigation bar.
 */
package app

import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.unit.TextUnit
import androidx.compose.ui.unit.sp
import com.fasterxml.jackson.databind.JsonNode
import com.prirero.android.helpers.ContrastModeColor
import com.prirero.android.helpers.ContrastModeHelper
import com.prirero.android.helpers.ThemeHelper
import com.prirero.android.helpers.Themer
import internal.ServiceLocator

class ThemeColorSource : ColorSource {

    private val themeHelper = ThemeHelper.getInstance()
    private val contrastModeHelper = ServiceLocator.getContrastModeHelper()

    /**
     * In contrast mode, Primary is resolved with black as the fallback. Otherwise
     * navigation_bar.title.font_color is parsed, with white as the fallback. path() does not throw
     * on missing keys.
     */
    private fun navigationBarTitleColor(): Color {
        val navigationBar = themeHelper.getTheme()
            .default.path("navigation_bar")
        // -16777216 is opaque black, -1 is opaque white
        return Color(
            if (contrastModeHelper.appearance != ContrastModeHelper.Appearance.Default) contrastModeHelper.resolveColor(ContrastModeColor.Primary, -16777216)
            else themeHelper.parseColor(navigationBar.path("title").path("font_color").asText(), -1)
        )
    }

    override fun titleColor(): Color = navigationBarTitleColor()

    override fun tintColor(): Color = navigationBarTitleColor()

    override fun textStyle(key: String, data: JsonNode, contrastModeColor: ContrastModeColor): TextStyle {
        val valueNode = Themer.nodeFor(key, data)
        // A missing font size stays Unspecified, leaving the size to the surrounding style. A
        // missing font colour falls back to black.
        val fontSize = Themer.fontSize(valueNode)?.toFloat()?.sp ?: TextUnit.Unspecified

        return TextStyle(
            color = Color(Themer.fontColor(valueNode, contrastModeColor) ?: android.graphics.Color.BLACK),
            fontSize = fontSize
        )
    }

    override fun color(data: JsonNode, key: String, contrastModeColor: ContrastModeColor): Color {
        return Color(Themer.colorOrContrast(key, data, contrastModeColor))
    }

    override fun themeColor(key: String, data: JsonNode): Color {
        return Color(Themer.color(key, data))
    }

    override fun optionalColor(data: JsonNode, key: String): Color? {
        // The value from Themer is narrowed to an Int for the ARGB colour. A null result stays
        // null, meaning no colour.
        return Themer.optionalColor(key, data)?.let { Color(it.toInt()) }
    }

    /**
     * A vibrant theme keeps its own colour unless the appearance is Dark, while other themes
     * switch on any non-Default appearance. For example, with a non-Default, non-Dark appearance,
     * hasVibrantTheme true returns color unchanged, but false resolves the contrast colour.
     */
    override fun colorOrContrastModeColor(color: Color, contrastModeColor: ContrastModeColor, hasVibrantTheme: Boolean): Color =
            if ((contrastModeHelper.appearance != ContrastModeHelper.Appearance.Default && !hasVibrantTheme)
                || (contrastModeHelper.appearance == ContrastModeHelper.Appearance.Dark && hasVibrantTheme)
            ) Color(contrastModeHelper.resolveColor(contrastModeColor))
            else color

    override fun isContrastModeEnabled(): Boolean = (contrastModeHelper.appearance != ContrastModeHelper.Appearance.Default)

    /**
     * Works like the title colour, except that the contrast branch uses Background3 and both
     * fallbacks are white.
     */
    override fun backgroundColor(): Color {
        val navigationBar = themeHelper.getTheme()
            .default.path("navigation_bar")
        return Color(
            if (contrastModeHelper.appearance != ContrastModeHelper.Appearance.Default) contrastModeHelper.resolveColor(ContrastModeColor.Background3, -1)
            else themeHelper.parseColor(navigationBar.path("background_color").asText(), -1)
        )
    }
}

package app

import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.TextStyle
import com.fasterxml.jackson.databind.JsonNode
import com.prirero.android.helpers.ContrastModeColor

/**
 * Declared nowhere in the first commit; written from its implementation (`ThemeColorSource`) and
 * its extension (`ColorSourceExtensions`): the colours and text styles of the theme in use.
 */
interface ColorSource {
    fun titleColor(): Color
    fun tintColor(): Color
    fun textStyle(key: String, data: JsonNode, contrastModeColor: ContrastModeColor): TextStyle
    fun color(data: JsonNode, key: String, contrastModeColor: ContrastModeColor): Color
    fun themeColor(key: String, data: JsonNode): Color
    fun optionalColor(data: JsonNode, key: String): Color?
    fun colorOrContrastModeColor(color: Color, contrastModeColor: ContrastModeColor, hasVibrantTheme: Boolean): Color
    fun isContrastModeEnabled(): Boolean
    fun backgroundColor(): Color
}

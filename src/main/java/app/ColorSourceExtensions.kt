package app

import androidx.compose.ui.graphics.Color
import com.prirero.android.helpers.ContrastModeColor

// Resolves the colour as for a source without a vibrant theme.
fun ColorSource.colorOrContrastModeColor(color: Color, contrastModeColor: ContrastModeColor): Color =
    colorOrContrastModeColor(color, contrastModeColor, false)

package o

import androidx.compose.ui.graphics.Color

/**
 * The top bar's look: its background and content colours and the back button's label. o/ServiceBundle's
 * title bar makes it once from the theme's colours and the translated "general.back"; o/ButtonBarAction
 * gives the label to the back arrow.
 */
class TopBarStyle(val backgroundColor: Color, val contentColor: Color, val backLabel: String)

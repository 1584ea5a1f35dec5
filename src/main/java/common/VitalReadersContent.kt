package common

import androidx.compose.runtime.Composable
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.Dp
import com.google.accompanist.swiperefresh.SwipeRefreshIndicator
import com.google.accompanist.swiperefresh.SwipeRefreshState
import com.prirero.android.helpers.Themer

/**
 * The swipe-refresh indicator in the theme colour: the compiled lambda's body (its `$changed`/`$default`
 * masks give only the state, the trigger distance and the content colour) in the served call it makes.
 */
val VitalReadersContent: @Composable (SwipeRefreshState, Dp) -> Unit = { scope, width ->
    // The theme color goes into the upper 32 bits of the color value (Color(Int)).
    val themeColor: Int = Themer.getThemeColor()
    SwipeRefreshIndicator(scope, width, contentColor = Color(themeColor))
}

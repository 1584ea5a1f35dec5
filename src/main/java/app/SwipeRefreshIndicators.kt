/*
 * Supplies a composable swipe-refresh indicator that draws the accompanist SwipeRefreshIndicator,
 * passing the state and trigger distance straight through and taking its content colour from
 * Themer.refreshIndicatorColor().
 */
package app

import androidx.compose.runtime.Composable
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.Dp
import com.google.accompanist.swiperefresh.SwipeRefreshIndicator
import com.google.accompanist.swiperefresh.SwipeRefreshState
import com.prirero.android.helpers.Themer

object SwipeRefreshIndicators {
    val themedIndicator: @Composable (SwipeRefreshState, Dp) -> Unit = { state, refreshTrigger ->
        SwipeRefreshIndicator(state, refreshTrigger, contentColor = Color(Themer.refreshIndicatorColor()))
    }
}

package com.prirero.android.spotmanmenu

import androidx.compose.foundation.MutatePriority
import kotlinx.coroutines.CoroutineScope
import androidx.compose.foundation.gestures.ScrollableState

/**
 * This returns as soon as its empty block finishes and leaves no mutation held.
 */
internal class OnCreateViewEmptyGestureAction(
    private val gesture: ScrollableState,
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        // An empty mutation at the same priority replaces a held one.
        gesture.scroll(MutatePriority.PreventUserInput) {}
    }
}

/*
 * Suspending action that keeps the given scroll state locked against user scrolling for as long as
 * the calling coroutine stays active.
 */
package com.prirero.android.spotmanmenu

import androidx.compose.foundation.MutatePriority
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.awaitCancellation
import androidx.compose.foundation.gestures.ScrollableState

internal class OnCreateViewAwaitGestureAction(
    private val gesture: ScrollableState,
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        // Holds a PreventUserInput mutation until this coroutine is cancelled.
        gesture.scroll(MutatePriority.PreventUserInput) {
            // Never returns normally; cancelling the coroutine throws out of scroll and releases
            // the lock.
            awaitCancellation()
        }
    }
}

package com.prirero.android.spotmanmenu

import androidx.compose.foundation.MutatePriority
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.awaitCancellation
import o.`ClickableKt$clickable$4$gesture$1`

/**
 * Use this with OnCreateViewEmptyGestureAction, which releases the hold this action takes.
 */
internal class OnCreateViewAwaitGestureAction(
    private val gesture: `ClickableKt$clickable$4$gesture$1`,
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        // Holds a PreventUserInput mutation until this coroutine is cancelled.
        gesture.AudioAttributesCompatParcelizer(MutatePriority.PreventUserInput) {
            // awaitCancellation never returns normally, so the block ends only when this coroutine
            // is cancelled.
            awaitCancellation()
        }
    }
}

package com.prirero.android.spotmanmenu

import androidx.compose.foundation.MutatePriority
import kotlinx.coroutines.CoroutineScope
import o.`ClickableKt$clickable$4$gesture$1`

/**
 * This returns as soon as its empty block finishes and leaves no mutation held.
 */
internal class OnCreateViewEmptyGestureAction(
    private val gesture: `ClickableKt$clickable$4$gesture$1`,
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        // An empty mutation at the same priority replaces a held one.
        gesture.AudioAttributesCompatParcelizer(MutatePriority.PreventUserInput) {}
    }
}

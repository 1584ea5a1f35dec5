package com.prirero.android.homefeed

import androidx.compose.runtime.State
import androidx.compose.ui.unit.Density
import androidx.compose.ui.unit.IntOffset
import kotlin.math.roundToInt

/**
 * Turns the animated offset into an IntOffset (x 0, y the rounded offset), read again on every
 * call so the latest animation frame is used.
 */
class CollapsingToolbarOffsetObserver(private val offset: State<Float>) :
    Function1<Density, IntOffset> {
    override fun invoke(it: Density): IntOffset {
        return IntOffset(0, offset.value.roundToInt())
    }
}

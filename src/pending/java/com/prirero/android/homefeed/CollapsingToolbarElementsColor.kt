package com.prirero.android.homefeed

import androidx.compose.runtime.MutableState
import shared.Color

class CollapsingToolbarElementsColor(private val flag: MutableState<Boolean>) :
    Function0<Color> {
    override fun invoke(): Color {
        // Expanded toolbar uses a fixed opaque color, otherwise a translucent one
        val color = if (HomeFeedComposeFragment.isToolbarExpanded(flag)) {
            // Shifting left by 32 puts the 32-bit color value in the upper half of the Color bits
            // and leaves the lower half zero.
            Color.fromBits((4279769370L and 0xffffffffL) shl 32)
        } else {
            Color.withAlpha(Color.baseContent(), 0.9f)
        }
        return Color.valueOf(color)
    }
}

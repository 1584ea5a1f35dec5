package com.prirero.android.homefeed

import androidx.compose.runtime.MutableState
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.input.nestedscroll.NestedScrollConnection
import androidx.compose.ui.input.nestedscroll.NestedScrollSource

/**
 * Collapses the home feed's toolbar as the feed scrolls (HomeFeedComposeFragment's
 * collapsingToolbarConnection). scrollBehaviour holds the toolbar's offset in px: 0 when fully
 * shown, -toolbarHeight when fully hidden. Each vertical scroll moves it by the same delta, within
 * those bounds; the list still receives the whole scroll.
 */
class CollapsingToolbarConnection(
    private val scrollBehaviour: MutableState<Float>,
    private val toolbarHeight: Float
) : NestedScrollConnection {

    override fun onPreScroll(available: Offset, source: NestedScrollSource): Offset {
        val offset = scrollBehaviour.value + available.y
        scrollBehaviour.value = offset.coerceIn(-toolbarHeight, 0f)
        return Offset.Zero
    }
}

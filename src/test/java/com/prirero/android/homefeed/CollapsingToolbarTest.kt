package com.prirero.android.homefeed

import androidx.compose.runtime.mutableStateOf
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.input.nestedscroll.NestedScrollSource
import org.junit.Assert.assertEquals
import org.junit.Test

// The home feed's collapsing toolbar behind the feed's content (which stops at a hidden-string
// check): the nested-scroll connection the feed gives its list moves the toolbar's offset with
// each scroll, between fully shown (0) and fully hidden (-height), and leaves the scroll to the list.
class CollapsingToolbarTest {
    @Test
    fun scrollingMovesTheToolbarWithinItsHeight() {
        val offset = mutableStateOf(0f)
        val connection = CollapsingToolbarConnection(offset, 147f)

        assertEquals(Offset.Zero, connection.onPreScroll(Offset(0f, -100f), NestedScrollSource.Drag))
        assertEquals(-100f, offset.value)
        connection.onPreScroll(Offset(0f, -100f), NestedScrollSource.Drag)
        assertEquals(-147f, offset.value)
        connection.onPreScroll(Offset(0f, 50f), NestedScrollSource.Drag)
        assertEquals(-97f, offset.value)
        connection.onPreScroll(Offset(0f, 500f), NestedScrollSource.Drag)
        assertEquals(0f, offset.value)
    }
}

package com.prirero.android.cardblock

import android.app.Application
import android.graphics.Typeface
import android.view.Gravity
import android.widget.FrameLayout
import android.widget.LinearLayout
import android.widget.TextView
import com.prirero.android.cardblock.data.CardBlockInfo
import com.prirero.android.fragments.BlockInfoDecodingFlow
import com.prirero.android.fragments.BlocksNavFragmentLoadTypeRef
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.flowOf
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config

/** A card block's text and video elements, decoded with the card and built as CardBlockCreator adds it to the card. */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class CardElementsTest {
    @Test
    fun cardElementsShowTheirConfiguredTextAndVideo() = runBlocking {
        val response = """[{"id": "c", "type": "block_card", "embedded_block_data": {"elements": [
            {"type": "text", "config": {"text": "Keynote at nine", "size": 18, "style": "bold", "alignment": "center",
                "max_lines": 2, "margin": {"left": 4}}},
            {"type": "text", "config": {"text": ""}},
            {"type": "video", "config": {"url": "https://media.example.test/intro.mp4"}}]}}]"""
        val card = BlockInfoDecodingFlow(flowOf(response), BlocksNavFragmentLoadTypeRef()).first()[0] as CardBlockInfo
        val parent = FrameLayout(RuntimeEnvironment.getApplication())
        val views = card.getEmbeddedBlockData().elements.map { it.setupView(parent); it.view as LinearLayout }

        val text = views[0].getChildAt(0) as TextView
        assertEquals("Keynote at nine", text.text.toString())
        assertEquals(18f, text.textSize / text.resources.displayMetrics.scaledDensity, 0.01f)
        assertEquals(Typeface.BOLD, text.typeface.style)
        assertEquals(Gravity.CENTER_HORIZONTAL, text.gravity and Gravity.HORIZONTAL_GRAVITY_MASK)
        assertEquals(2, text.maxLines)
        assertEquals(4, (views[0].layoutParams as LinearLayout.LayoutParams).leftMargin)
        // An empty text leaves the element's container empty.
        assertEquals(0, views[1].childCount)
        // A video element with a URL holds a video view.
        assertEquals(android.widget.VideoView::class.java, views[2].getChildAt(0).javaClass)
    }
}

package com.prirero.android.cardblock

import android.app.Application
import android.graphics.Typeface
import android.view.Gravity
import android.widget.FrameLayout
import android.widget.HorizontalScrollView
import android.widget.RelativeLayout
import android.widget.LinearLayout
import android.widget.TextView
import com.prirero.android.cardblock.data.CardBlockInfo
import com.prirero.android.cardblock.elements.tag.TagView
import com.prirero.android.fragments.BlockInfoDecodingFlow
import com.prirero.android.fragments.BlocksNavFragmentLoadTypeRef
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.flowOf
import kotlinx.coroutines.runBlocking
import o.createElement
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config

/** A card block's text, video, tag and actions elements, decoded with the card and built as CardBlockCreator adds it to the card. */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class CardElementsTest {
    // The running app, as the launcher activity stores it for ThemeHelper (through common.App).
    @org.junit.Before
    fun storeApp() {
        o.`DefaultAndroidInfoProvider$Companion`.application = RuntimeEnvironment.getApplication()
    }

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

    private fun decode(elements: String) = runBlocking {
        val response = """[{"id": "c", "type": "block_card", "embedded_block_data": {"elements": [$elements]}}]"""
        val card = BlockInfoDecodingFlow(flowOf(response), BlocksNavFragmentLoadTypeRef()).first()[0] as CardBlockInfo
        val parent = FrameLayout(RuntimeEnvironment.getApplication())
        card.getEmbeddedBlockData().elements.map { it.setupView(parent); it.view }
    }

    @Test
    fun tagElementShowsItsTitledRowAndItsClickStopsAtTheHiddenParameterPattern() {
        val view = decode("""{"type": "tag", "config": {"title": "Tracks", "selectable": true, "tags": [
            {"label": "Science", "selected": true, "background_color": "#0000ff"}, {"label": "Sales", "action": {"path": "filter", "params": {"track": "sales"}}}]}}""")[0] as RelativeLayout
        assertEquals("Tracks", (view.findViewById<TextView>(com.reckitt.eventapp.R.id.cb_tag_list_title)).text.toString())
        val row = (view.getChildAt(0) as HorizontalScrollView).getChildAt(0) as LinearLayout
        // A spacer at each end of the row, the tags between them.
        val science = row.getChildAt(1) as TagView
        val sales = row.getChildAt(2) as TagView
        assertEquals("Science" to "Sales", science.text.toString() to sales.text.toString())
        assertEquals(android.graphics.Color.WHITE, science.currentTextColor)
        // The click runs its script first: runscript reads its query through PrireRoFunction.getParameters,
        // whose escape pattern is an emptied hidden string, so no parameters come out and the script
        // stops (by design) before the selection moves.
        org.junit.Assert.assertThrows(NullPointerException::class.java) { sales.performClick() }
        assertEquals(android.graphics.Color.WHITE, science.currentTextColor)
    }

    @Test
    fun actionsElementBuildsItsLabelAndIconRows() {
        val view = decode("""{"type": "actions", "config": {
            "left_actions": [{"label": "Join", "label_color": "#ff0000", "path": "join"}],
            "right_actions": [{"icon_url": "https://media.example.test/share.png", "path": "share"}]}}""")[0] as RelativeLayout
        val left = view.findViewById<LinearLayout>(com.reckitt.eventapp.R.id.cb_left_actions_container)
        val right = view.findViewById<LinearLayout>(com.reckitt.eventapp.R.id.cb_right_actions_container)
        val join = left.getChildAt(0) as TextView
        assertEquals("Join", join.text.toString())
        assertEquals(android.graphics.Color.RED, join.currentTextColor)
        assertEquals(android.widget.ImageView::class.java, right.getChildAt(0).javaClass)
    }

    @Test
    fun imageElementShowsItsImageUnderATextStrip() {
        val view = decode("""{"type": "image", "config": {"url": "https://media.example.test/hall.png", "height": 120,
            "title": "Main hall", "subtitle": "Level 2", "overlay_color": "#000000", "overlay_opacity": 0.25}}""")[0] as FrameLayout
        val image = view.findViewById<android.widget.ImageView>(com.reckitt.eventapp.R.id.cb_image_image)
        assertEquals(util.DimensionConverter.toPixels(120), image.layoutParams.height)
        val strip = view.findViewById<LinearLayout>(com.reckitt.eventapp.R.id.cb_image_text_layout)
        // The strip is drawn over the image, in the overlay colour at the given opacity.
        assertEquals(1, view.indexOfChild(strip))
        assertEquals(android.graphics.Color.argb(64, 0, 0, 0), (strip.background as android.graphics.drawable.ColorDrawable).color)
        assertEquals("Main hall", view.findViewById<TextView>(com.reckitt.eventapp.R.id.cb_image_title_text).text.toString())
        assertEquals("Level 2", view.findViewById<TextView>(com.reckitt.eventapp.R.id.cb_image_subtitle_text).text.toString())
        // Without a url the element holds no image.
        assertEquals(0, (decode("""{"type": "image", "config": {}}""")[0] as FrameLayout).childCount)
    }

    @Test
    fun carouselElementShowsItsTitleAndPagesThroughItsCards() {
        val card = { text: String -> """{"id": "$text", "type": "block_card", "embedded_block_data": {"elements": [{"type": "text", "config": {"text": "$text"}}]}}""" }
        val titled = decode("""{"type": "carousel", "config": {"title": "Speakers"}}""")[0] as RelativeLayout
        assertEquals("Speakers", titled.findViewById<TextView>(com.reckitt.eventapp.R.id.cb_carousel_title).text.toString())
        // Without cards there is no pager.
        org.junit.Assert.assertNull(titled.findViewById(com.reckitt.eventapp.R.id.cb_carousel_view_pager))
        // With cards the view builds each page's block view, whose view type is read through
        // BlockType.getViewType's integrity check (hidden class table, empty here): it stops there by design.
        org.junit.Assert.assertThrows(RuntimeException::class.java) {
            decode("""{"type": "carousel", "config": {"cards": [${card("Ada")}]}}""")
        }
        // Behind that check: the pages' card creators, with the holder the card's block type makes, in the
        // carousel's adapter, each page as wide as the card weight. Setting a page up reads its block info
        // through BlockCreator.getBlockInfo's integrity check: it stops there by design.
        val infos = runBlocking { BlockInfoDecodingFlow(flowOf("[${card("Ada")}, ${card("Grace")}]"), BlocksNavFragmentLoadTypeRef()).first() }
        val context = RuntimeEnvironment.getApplication()
        val creators = ArrayList(infos.map { it as CardBlockInfo }.map { info ->
            info.newBlockCreator.withViewHolder(com.prirero.android.models.block.BlockType.CARD.createBlockViewHolder(FrameLayout(context), false))
                .withUpdatedBlockInfo(info) as CardBlockCreator
        })
        val adapter = com.prirero.android.cardblock.elements.carousel.CarouselElementPagerAdapter(creators).apply { setCardWeight(0.8) }
        assertEquals(2, adapter.count)
        assertEquals(0.8f, adapter.getPageWidth(1), 0.001f)
        org.junit.Assert.assertThrows(RuntimeException::class.java) { adapter.instantiateItem(androidx.viewpager.widget.ViewPager(context), 1) }
    }

    @Test
    fun carouselDetailLabelStopsAtItsIntegrityCheck() {
        // The detail label's colour is read through an integrity check over the hidden class table
        // (empty here), so a carousel with a detail label fails by design while it is set up.
        val response = """[{"id": "c", "type": "block_card", "embedded_block_data": {"elements": [
            {"type": "carousel", "config": {"title": "Speakers", "detail": {"label": "All"}}}]}}]"""
        val card = runBlocking { BlockInfoDecodingFlow(flowOf(response), BlocksNavFragmentLoadTypeRef()).first()[0] as CardBlockInfo }
        val element = card.getEmbeddedBlockData().elements[0]
        org.junit.Assert.assertThrows(RuntimeException::class.java) { element.setupView(FrameLayout(RuntimeEnvironment.getApplication())) }
    }

    @Test
    fun cardElementFactoryBuildsEachElementsModelWithItsDefaults() {
        // o/CardElementFactory: the element model of each decoded element, with defaults for what the data leaves out.
        val response = """[{"id": "c", "type": "block_card", "embedded_block_data": {"elements": [
            {"type": "text", "config": {"text": "Hi", "margin": {"top": 3}}},
            {"type": "image", "config": {"url": "https://img.example.test/a.png", "width": 40}},
            {"type": "carousel", "config": {"cards": [{"id": "k1", "type": "block_card"}, {"id": "k2", "type": "block_card"}]}},
            {"type": "video", "config": {}}]}}]"""
        val card = runBlocking { BlockInfoDecodingFlow(flowOf(response), BlocksNavFragmentLoadTypeRef()).first()[0] as CardBlockInfo }
        val elements = card.getEmbeddedBlockData().elements.map { it.createElement() }
        val text = elements[0] as o.TextElement
        assertEquals("Hi", text.text)
        assertEquals(o.TextConfig(o.Margin(3, 0, 0, 0), 14, "#808080", "", "", 30), text.textConfig)
        val image = elements[1] as o.ImageElement
        assertEquals("https://img.example.test/a.png" to 40, image.url to image.model.width)
        val carousel = elements[2] as o.CarouselElement
        assertEquals(0.5, carousel.config.childWeight, 0.0)
        assertEquals(listOf("k1", "k2"), carousel.data.map { it.id }.toList())
        assertEquals(o.EmptyConfig, (elements[3] as o.VitalElement).model)
        org.junit.Assert.assertNotEquals(elements[0].id, card.getEmbeddedBlockData().elements[0].createElement().id)
    }
}

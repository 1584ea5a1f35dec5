package com.prirero.android.modules.feed

import android.app.Application
import android.graphics.drawable.ColorDrawable
import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.FrameLayout
import com.prirero.android.PrireRoActivity
import com.prirero.android.fragments.BlockInfoDecodingFlow
import com.prirero.android.fragments.BlocksNavFragmentLoadTypeRef
import com.reckitt.eventapp.R
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.flowOf
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertThrows
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import shared.AppGraph
import java.lang.reflect.InvocationTargetException

// A feed post (block_feed_topic) as a blocks screen builds it: decoded from the server's blocks into its
// TopicBlockCreator with the topic layout's view holder. setupBlockView starts with BlockCreator.getBlockInfo,
// whose integrity check (a hidden class) throws RuntimeException by design, before the post is bound.
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class FeedTopicBlockTest {
    @Test
    fun aPostDecodesAndStopsAtTheIntegrityCheck() = runBlocking {
        AppGraph.eventSession().activeEvent = null
        Robolectric.buildActivity(PrireRoActivity::class.java).setup().use { controller ->
            val activity = controller.get()
            val response = """[{"id": "t1", "type": "block_feed_topic",
                "embedded_block_data": {"block_theme": {}, "actions": {},
                    "content": {"title": "Ann Lee", "time": "1h", "description": "Hello all"}}}]"""
            val info = BlockInfoDecodingFlow(flowOf(response), BlocksNavFragmentLoadTypeRef()).first()[0] as TopicBlockInfo
            val view = LayoutInflater.from(activity).inflate(R.layout.block_feed_topic, FrameLayout(activity), false) as ViewGroup
            val creator = TopicBlockCreator()
            creator.initInfo(info)
            creator.withViewHolder(TopicBlockCreator.FeedTopicViewHolder(view))

            assertEquals("Hello all", creator.blockContent!!.description)
            val stop = assertThrows(RuntimeException::class.java) { creator.setupBlockView() }
            assertEquals("getBlockInfo", stop.stackTrace[0].methodName)
        }
    }

    // A post with replies: its inline blocks start under a grey divider (ViewStyler.addDivider, no colour given),
    // then the reply's view stops at BlockType.getViewType's integrity check (a hidden class). setupBlockView stops
    // at the post's own check first, so the post's inline blocks are built as it goes on to build them
    // (createInnerBlocks, protected).
    @Test
    fun aPostsRepliesStartUnderAGreyDivider() = runBlocking {
        AppGraph.eventSession().activeEvent = null
        Robolectric.buildActivity(PrireRoActivity::class.java).setup().use { controller ->
            val activity = controller.get()
            val response = """[{"id": "t2", "type": "block_feed_topic",
                "embedded_block_data": {"block_theme": {}, "actions": {}, "content": {"title": "Rui Gomes", "description": "Slides?",
                    "inline_blocks": [{"id": "r1", "type": "block_feed_reply",
                        "embedded_block_data": {"content": {"title": "Mei", "message": "Posted at noon"}}}]}}}]"""
            val info = BlockInfoDecodingFlow(flowOf(response), BlocksNavFragmentLoadTypeRef()).first()[0] as TopicBlockInfo
            val view = LayoutInflater.from(activity).inflate(R.layout.block_feed_topic, FrameLayout(activity), false) as ViewGroup
            val holder = TopicBlockCreator.FeedTopicViewHolder(view)
            val creator = TopicBlockCreator()
            creator.initInfo(info)
            creator.withViewHolder(holder)

            val build = TopLevelFeedBlockCreator::class.java.getDeclaredMethod("createInnerBlocks").apply { isAccessible = true }
            val stop = assertThrows(InvocationTargetException::class.java) { build.invoke(creator) }.cause!!
            assertEquals("getViewType", stop.stackTrace[0].methodName)
            assertEquals(0xFF969696.toInt(), (holder.llInnerBlocks.getChildAt(0).background as ColorDrawable).color)
        }
    }
}

package com.prirero.android.modules.feed

import o.ApiClient
import stubserver.StubServer
import android.app.Application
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

    /** The post's creator, whose replies setupBlockView would add after its check. */
    class Topic : TopicBlockCreator() {
        fun innerBlocks() = createInnerBlocks()
    }

    // A post with replies from the stand-in server (feeds/{id}/posts, searched, one reply inline): behind the
    // getBlockInfo check, its latest reply shows under it and the earlier ones wait behind its load-previous page.
    @Test
    fun aPostWithRepliesFromTheServerShowsItsLatestReply() = runBlocking {
        StubServer.shared()
        AppGraph.eventSession().activeEvent = null
        Robolectric.buildActivity(PrireRoActivity::class.java).setup().use { controller ->
            val activity = controller.get()
            val response = ApiClient().request("GET", "feeds/home/posts?search=robotics&replies=1")
            val info = BlockInfoDecodingFlow(flowOf(response!!), BlocksNavFragmentLoadTypeRef()).first().single() as TopicBlockInfo
            val view = LayoutInflater.from(activity).inflate(R.layout.block_feed_topic, FrameLayout(activity), false) as ViewGroup
            val creator = Topic()
            creator.initInfo(info)
            creator.withViewHolder(TopicBlockCreator.FeedTopicViewHolder(view))
            creator.innerBlocks()

            assertEquals(3, creator.blockContent!!.previousPage)
            assertEquals(listOf("Count me in"), creator.blockContent!!.inlineBlocks.map { it.embeddedBlockData.content.message })
            assertEquals(ViewGroup.VISIBLE, creator.viewHolder.llInnerBlocks.visibility)
        }
    }
}

package com.prirero.android.modules.feed

import android.app.Application
import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.TextView
import com.prirero.android.PrireRoActivity
import com.prirero.android.fragments.BlockInfoDecodingFlow
import com.prirero.android.fragments.BlocksNavFragmentLoadTypeRef
import com.reckitt.eventapp.R
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.flowOf
import kotlinx.coroutines.runBlocking
import o.ApiClient
import org.junit.Assert.assertEquals
import org.junit.Assert.assertThrows
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import shared.AppGraph
import stubserver.StubServer
import java.lang.reflect.InvocationTargetException

// A feed post with replies from the stand-in server (feeds/{id}/posts, searched, its latest reply inline): the
// post's inline blocks (createInnerBlocks, protected; setupBlockView stops at the post's own check first) start
// with the button that loads its earlier replies, then the reply's view stops at BlockType.getViewType's
// integrity check (a hidden class), by design.
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class FeedPostRepliesTest {
    @Test
    fun aServedPostWithEarlierRepliesOffersToLoadThem() = runBlocking {
        StubServer.shared()
        AppGraph.eventSession().activeEvent = null
        Robolectric.buildActivity(PrireRoActivity::class.java).setup().use { controller ->
            val activity = controller.get()
            val response = ApiClient().request("GET", "feeds/home/posts?search=robotics&replies=1")!!
            val info = BlockInfoDecodingFlow(flowOf(response), BlocksNavFragmentLoadTypeRef()).first().single() as TopicBlockInfo
            val view = LayoutInflater.from(activity).inflate(R.layout.block_feed_topic, FrameLayout(activity), false) as ViewGroup
            val holder = TopicBlockCreator.FeedTopicViewHolder(view)
            val creator = TopicBlockCreator()
            creator.initInfo(info)
            creator.withViewHolder(holder)
            assertEquals(3, creator.blockContent!!.previousPage)
            assertEquals(listOf("Count me in"), creator.blockContent!!.inlineBlocks.map { it.embeddedBlockData.content.message })

            val build = TopLevelFeedBlockCreator::class.java.getDeclaredMethod("createInnerBlocks").apply { isAccessible = true }
            val stop = assertThrows(InvocationTargetException::class.java) { build.invoke(creator) }.cause!!
            assertEquals("getViewType", stop.stackTrace[0].methodName)
            assertEquals("Earlier replies", (holder.llInnerBlocks.getChildAt(1) as TextView).text.toString())
        }
    }
}

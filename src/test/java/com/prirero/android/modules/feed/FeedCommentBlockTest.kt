package com.prirero.android.modules.feed

import android.app.Application
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import com.prirero.android.PrireRoActivity
import com.prirero.android.fragments.BlockInfoDecodingFlow
import com.prirero.android.fragments.BlocksNavFragmentLoadTypeRef
import com.reckitt.eventapp.R
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.flowOf
import kotlinx.coroutines.runBlocking
import o.InitialsDrawable
import org.junit.Assert.assertEquals
import org.junit.Assert.assertThrows
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import android.os.Looper
import android.widget.ImageView
import android.widget.TextView
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import shared.AppGraph

// A feed comment as a blocks screen builds it (decoded from the server's blocks, its view from the comment
// layout; no event active, else RenderValues stops it by design, see HomeFeedTest): the author's name, the
// time/company/position line, initials in place of the placeholder avatar, and a long text cut at 200
// characters until "expand" shows it whole. Then setupBlockView reads the block info through
// BlockCreator.getBlockInfo, whose integrity check (a hidden class) throws RuntimeException by design.
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class FeedCommentBlockTest {
    @Test
    fun aLongCommentShowsItsAuthorAndExpands() = runBlocking {
        AppGraph.eventSession().activeEvent = null
        Robolectric.buildActivity(PrireRoActivity::class.java).setup().use { controller ->
            val activity = controller.get()
            val message = "word ".repeat(60).trim()
            val response = """[{"id": "c1", "type": "block_feed_comment",
                "embedded_block_data": {"block_theme": {}, "actions": {},
                    "content": {"title": "Ann Lee", "avatar_url": "https://x/icon.nophoto/file.png", "time": "2h",
                        "company": "Acme", "position": "CEO", "message": "$message"}}}]"""
            val info = BlockInfoDecodingFlow(flowOf(response), BlocksNavFragmentLoadTypeRef()).first()[0] as CommentBlockInfo
            val view = LayoutInflater.from(activity).inflate(R.layout.block_feed_comment, FrameLayout(activity), false) as ViewGroup
            val holder = CommentBlockCreator.FeedCommentViewHolder(view)
            val creator = CommentBlockCreator()
            creator.initInfo(info)
            creator.withViewHolder(holder)

            val stop = assertThrows(RuntimeException::class.java) { creator.setupBlockView() }
            assertEquals("getBlockInfo", stop.stackTrace[0].methodName)

            assertEquals("Ann Lee", holder.tvPaxName.text.toString())
            assertEquals("2h • Acme • CEO", holder.tvUserDetails.text.toString())
            assertTrue(holder.ivProfile.background is InitialsDrawable)
            assertEquals(message.substring(0, 200) + "...", holder.tvComment.text.toString())
            assertEquals(View.VISIBLE, holder.btnExpand.visibility)

            holder.btnExpand.performClick()

            assertEquals(message, holder.tvComment.text.toString())
            assertEquals(View.GONE, holder.btnExpand.visibility)
        }
    }

    // A post's attachment bar: its title shows, and an icon that fails to load is hidden
    // (AttachmentIconLoadingListener), not left as an empty box.
    @Test
    fun anAttachmentIconThatFailsToLoadIsHidden() = runBlocking {
        AppGraph.eventSession().activeEvent = null
        Robolectric.buildActivity(PrireRoActivity::class.java).setup().use { controller ->
            val activity = controller.get()
            val response = """[{"id": "c2", "type": "block_feed_comment",
                "embedded_block_data": {"block_theme": {}, "actions": {}, "content": {"title": "Ann",
                    "attachments": [{"title": "Slides", "icon_url": "file:///missing/slides-icon.png"}]}}}]"""
            val info = BlockInfoDecodingFlow(flowOf(response), BlocksNavFragmentLoadTypeRef()).first()[0] as CommentBlockInfo
            val view = LayoutInflater.from(activity).inflate(R.layout.block_feed_comment, FrameLayout(activity), false) as ViewGroup
            val holder = CommentBlockCreator.FeedCommentViewHolder(view)
            val creator = CommentBlockCreator()
            creator.initInfo(info)
            creator.withViewHolder(holder)
            assertThrows(RuntimeException::class.java) { creator.setupBlockView() }

            val bar = holder.llAttachments.getChildAt(0) as ViewGroup
            assertEquals("Slides", bar.findViewById<TextView>(R.id.tvTitle).text.toString())
            val icon = bar.findViewById<ImageView>(R.id.ivIcon)
            val end = System.currentTimeMillis() + 10_000
            while (icon.visibility != View.GONE && System.currentTimeMillis() < end) {
                shadowOf(Looper.getMainLooper()).idle()
                Thread.sleep(20)
            }
            assertEquals(View.GONE, icon.visibility)
        }
    }
}

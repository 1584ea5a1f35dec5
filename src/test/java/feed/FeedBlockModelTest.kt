package feed

import android.app.Application
import app.BlockRumMapper
import app.MessageRow
import common.Topic
import com.prirero.android.fragments.BlockInfoDecodingFlow
import com.prirero.android.fragments.BlocksNavFragmentLoadTypeRef
import com.prirero.android.models.block.BlockInfo
import kotlinx.coroutines.flow.first
import o.ApiClient
import kotlinx.coroutines.flow.flowOf
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

// A feed post as the block mapper models it: a block_feed_topic decodes from the server's blocks and maps into a
// TopicBlock whose rows follow the post (topic, inline replies, footer buttons, moderator actions); an inline reply
// is removed by its id and added back from its info.
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class FeedBlockModelTest {
    @Test
    fun aPostMapsIntoItsRowsAndItsRepliesComeAndGo() = runBlocking {
        val long = "x".repeat(201)
        val response = """[{"id": "t1", "type": "block_feed_topic",
            "embedded_block_data": {"block_theme": {},
                "actions": {"moderator_actions": [{"label": "Pin", "path": "feed/pin"}],
                    "feed_toolbar_actions": {"footer_block": [{"label": "Like", "path": "feed/like"}]}},
                "content": {"title": "Ann Lee", "description": "$long",
                    "inline_blocks": [{"id": "i1", "type": "block_feed_reply",
                        "embedded_block_data": {"content": {"title": "Bo", "message": "Hi"}}}]}}}]"""
        val info = BlockInfoDecodingFlow(flowOf(response), BlocksNavFragmentLoadTypeRef()).first()[0] as BlockInfo<*, *>

        val block = BlockRumMapper.mapBlock(info) as TopicBlock
        val rows = block.data.toList()
        assertEquals(listOf("Topic", "InlineBlock", "FooterBlockButton", "ModeratorActionsRow"), rows.map { it::class.simpleName })
        assertFalse((rows[0] as Topic).showFullText)
        val reply = rows[1] as InlineBlock
        assertEquals(listOf("Author", "MessageRow"), reply.data.map { it::class.simpleName }.toList())

        val without = block.removeElement("i1")
        assertEquals(3, without.data.count())
        val inlineInfo = (info.embeddedBlockData.content as com.prirero.android.modules.feed.data.TopicContent).inlineBlocks[0]
        val added = without.addElement("i1", inlineInfo).data.last() as InlineBlock
        assertEquals("i1", added.id)
        assertEquals(listOf("Author", "MessageRow"), added.data.map { it::class.simpleName }.toList())
    }

    // A comment's content update (CommentBlock.updateContent) rebuilds its rows from the new content and replaces the
    // rows of the kinds it rebuilt; an update for another id leaves the rows as they are.
    @Test
    fun aCommentsContentUpdateReplacesItsRows() = runBlocking {
        val response = """[{"id": "c1", "type": "block_feed_comment", "embedded_block_data": {"block_theme": {},
            "actions": {}, "content": {"title": "Ann", "message": "Old"}}}]"""
        val info = BlockInfoDecodingFlow(flowOf(response), BlocksNavFragmentLoadTypeRef()).first()[0] as BlockInfo<*, *>
        val block = BlockRumMapper.mapBlock(info)
        val mapper = ApiClient.objectMapper()

        val updated = block.updateContent("c1", mapOf("title" to "Ann", "message" to "New"), emptyMap<String, Any>(), mapper)

        assertEquals(listOf("New"), updated.data.filterIsInstance<MessageRow>().map { it.message }.toList())
        assertEquals(2, updated.data.count())
        assertEquals(listOf("Old"), block.updateContent("c2", mapOf("message" to "New"), null, mapper)
            .data.filterIsInstance<MessageRow>().map { it.message }.toList())
    }
}

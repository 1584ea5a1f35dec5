/*
 * Decodes a blocks screen response through BlockInfoDecodingFlow, as the screen's load does, and
 * checks the info class chosen for each block. The data each block embeds is decoded with it into
 * typed content, actions and input keys. A type the app has no block for decodes as TextBlockInfo
 * and keeps its type string.
 */
package com.prirero.android.models.block

import com.prirero.android.cardblock.data.CardBlockInfo
import com.prirero.android.fragments.BlockInfoDecodingFlow
import com.prirero.android.fragments.BlocksNavFragmentLoadTypeRef
import com.prirero.android.models.block.common.ToggleBlockInfo
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.flowOf
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Test

// A blocks screen's blocks, as its load decodes them: each block's type picks its info, the data it
// embeds decodes with it, and a type the app lacks reads as a text block.
class BlocksDecodingTest {
    @Test
    fun eachBlockDecodesByItsType() = runBlocking {
        // Three blocks: a card with an action and card action, a toggle with an input key, and a
        // banner type the app lacks.
        val response = """[
            {"id": "c", "type": "block_card", "embedded_block_data": {"content": {"title_text": "Welcome"},
                "actions": {"block_action": {"path": "open_agenda"}},
                "card_block_action": {"action_path": "open_card", "action_params": {"id": 7}}}},
            {"id": "t", "type": "block_toggle", "block_input_key": "optin",
                "embedded_block_data": {"content": {"title_text": "Newsletter", "is_checked": true}}},
            {"id": "x", "type": "block_banner", "embedded_block_data": {"content": {"title_text": "Later"}}}
        ]"""
        // The flow emits the decoded list; first() takes it.
        val blocks = BlockInfoDecodingFlow(flowOf(response), BlocksNavFragmentLoadTypeRef()).first()

        // The order is kept, and the unknown banner falls back to TextBlockInfo.
        assertEquals(listOf(CardBlockInfo::class.java, ToggleBlockInfo::class.java, TextBlockInfo::class.java), blocks.map { it.javaClass })
        val card = blocks[0] as CardBlockInfo
        assertEquals("Welcome", card.getEmbeddedBlockData().content.titleText)
        assertEquals("open_agenda", card.getEmbeddedBlockData().actions.blockAction.path)
        // The action params stay in a JSON form whose text is the compact JSON, not a Kotlin map's
        // "{id=7}".
        assertEquals("""{"id":7}""", card.getEmbeddedBlockData().cardBlockAction.actionParams.toString())
        val toggle = blocks[1] as ToggleBlockInfo
        assertEquals("optin", toggle.blockInputKey)
        assertEquals(true, toggle.getEmbeddedBlockData().content.isChecked)
        // The fallback block keeps its original type string.
        assertEquals("block_banner", blocks[2].type)
    }
}

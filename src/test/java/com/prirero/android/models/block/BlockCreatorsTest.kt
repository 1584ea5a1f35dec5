package com.prirero.android.models.block

import android.app.Application
import android.widget.FrameLayout
import com.prirero.android.PrireRoActivity
import com.prirero.android.fragments.BlockInfoDecodingFlow
import com.prirero.android.fragments.BlocksNavFragmentLoadTypeRef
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

// Each block type as a blocks screen builds it (BlocksFragmentView): the info decoded from its type gives,
// through getNewBlockCreator, the creator whose view holder the type inflates. createNewBlockView first asks
// the type for its view type, whose integrity check (a hidden class table) throws by design; the holder is
// made here from the type as createNewBlockView makes it after that check. No event is active (with one,
// RenderValues stops every creator by design, see HomeFeedTest).
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class BlockCreatorsTest {
    @Test
    fun eachBlockTypeGetsItsCreatorAndHolder() = runBlocking {
        AppGraph.eventSession().activeEvent = null
        Robolectric.buildActivity(PrireRoActivity::class.java).setup().use { controller ->
            val container = FrameLayout(controller.get())
            val types = BlockType.values().filter { it != BlockType.UNKNOWN && it != BlockType.SELECT }
            val json = types.joinToString(",", "[", "]") { """{"id": "${it.name}", "type": "${it.typeString}"}""" }
            val infos = BlockInfoDecodingFlow(flowOf(json), BlocksNavFragmentLoadTypeRef()).first()

            assertEquals(types.map { it.name }, infos.map { it.id })
            val holders = types.map { it.name to it.createBlockViewHolder(container, false)?.javaClass?.declaringClass?.simpleName }
            assertEquals(infos.map { it.id to it.getNewBlockCreator().javaClass.simpleName }, holders)
            val stop = assertThrows(RuntimeException::class.java) { infos[0].getNewBlockCreator().createNewBlockView(container, 1) }
            assertEquals("getViewType", stop.stackTrace[0].methodName)
        }
    }

    // A select block's info (SelectBlockInfo) hands out its creator only past its state check, whose
    // hidden class table is empty here: it stops there by design.
    @Test
    fun aSelectBlockStopsAtItsStateCheck() = runBlocking {
        val json = """[{"id": "choice", "type": "block_common_edit_select"}]"""
        val info = BlockInfoDecodingFlow(flowOf(json), BlocksNavFragmentLoadTypeRef()).first().single()
        assertEquals("SelectBlockInfo", info.javaClass.simpleName)
        val stop = assertThrows(RuntimeException::class.java) { info.getNewBlockCreator() }
        assertEquals(true, stop.stackTrace.any { it.methodName == "getBlockCreatorInner" })
    }
}

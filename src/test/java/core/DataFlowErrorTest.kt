package core

import android.app.Application
import com.fasterxml.jackson.module.kotlin.jacksonTypeRef
import com.prirero.android.fragments.LoadBlocksCollector
import com.prirero.android.models.block.BlockInfo
import java.io.IOException
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.runBlocking
import o.`DefaultAndroidInfoProvider$Companion`
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config

// The loaders' error handlers (SourceLoader's uncached GET and POST, as it chains them): a failed
// blocks load shows the blocks stored for its request instead. The loaders' own URL comes from the
// hidden class table (ClassResolver), so the chain starts behind it.
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class DataFlowErrorTest {
    private val blocks = """[{"id": "t", "type": "block_toggle", "embedded_block_data": {"content": {"title_text": "News"}}}]"""

    @Test
    fun aFailedBlocksLoadShowsTheStoredBlocks() = runBlocking {
        `DefaultAndroidInfoProvider$Companion`.application = RuntimeEnvironment.getApplication()
        val repository = PrireRoRepository()
        val type = jacksonTypeRef<List<BlockInfo<*, *>>>()
        repository.storage().httpService().store("blocks/home", 0, "", blocks)
        val got = flow<List<BlockInfo<*, *>>?> { throw IOException("offline") }
            .catch(repository.getDataFlowError("blocks/home", type)).first()
        assertEquals(listOf("block_toggle"), got!!.map { it.type })

        // A failed POST falls back to the response stored for its own params.
        val params = mapOf<String, Any?>("day" to "1")
        repository.storage().httpService().store("blocks/day", params.hashCode(), "", blocks)
        val posted = flow<List<BlockInfo<*, *>>?> { throw IOException("offline") }
            .catch(repository.postDataFlowError("blocks/day", params, type)).first()
        assertEquals("t", posted!!.single().id)
    }

    @Test
    fun aStoredBlockIsCollectedAsItsModel() = runBlocking {
        `DefaultAndroidInfoProvider$Companion`.application = RuntimeEnvironment.getApplication()
        val repository = PrireRoRepository()
        repository.storage().httpService().store("blocks/one", 0, "", blocks.removeSurrounding("[", "]"))
        val got = LoadBlocksCollector(repository, "blocks/one", jacksonTypeRef<BlockInfo<*, *>>()).first()
        assertEquals("block_toggle", got!!.type)
    }
}

/*
 * Stores a JSON array of two blocks under blocks/home, then runs a flow that throws IOException at
 * once. catch hands the collector and the error to the fetch function, which emits the stored
 * blocks, and first takes that emission. The decoded blocks keep their stored order and types.
 */
package o

import android.app.Application
import com.prirero.android.models.block.BlockInfo
import core.PrireRoRepository
import java.io.IOException
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config

// The repository fetch function: a blocks load that fails emits the blocks stored for its URL instead.
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class RepositoryFetchFunctionTest {
    @Test
    fun aFailedBlocksLoadEmitsTheBlocksStoredForItsUrl() = runBlocking {
        `DefaultAndroidInfoProvider$Companion`.application = RuntimeEnvironment.getApplication()
        val repository = PrireRoRepository()
        repository.storage().httpService().store("blocks/home", 0, "", """[
            {"id": "t", "type": "block_toggle", "embedded_block_data": {"content": {"title_text": "Newsletter"}}},
            {"id": "x", "type": "block_banner", "embedded_block_data": {"content": {"title_text": "Later"}}}]""")
        // Typing the flow as Any? lets the fallback emit a list where the flow itself has no
        // value. first() takes the one emission and stops collecting.
        val blocks = flow<Any?> { throw IOException("offline") }
            .catch { RepositoryFetchFunction(repository, "blocks/home")(this, it) }
            .first() as List<*>
        assertEquals(listOf("block_toggle", "block_banner"), blocks.map { (it as BlockInfo<*, *>).type })
    }
}

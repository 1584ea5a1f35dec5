/*
 * Each emitted page marks the owner loaded, maps BlockInfo to items, stores a new BlockListState,
 * then records the last entry's next page.
 */
package o

import com.prirero.android.models.block.BlockInfo
import kotlinx.coroutines.flow.FlowCollector

/** Puts loaded blocks into the list state, appending them to the current items when [append] is set. */
internal class BlockInfoStateCollector(
    private val owner: BlockListLoader,
    private val append: Boolean
) : FlowCollector<List<BlockInfo<*, *>>> {
    override suspend fun emit(value: List<BlockInfo<*, *>>) {
        owner.loaded.set(true)
        val items = value.map { BlockItemMapper.fromBlockInfo(it) }
        val state = if (append) {
            val current = (owner.stateStore as StateStore).current() as BlockListState
            // A null item list counts as empty, so 3 held items plus 2 loaded give 5.
            val merged = (current.items ?: emptyList()).toMutableList()
            merged.addAll(items)
            current.copy(merged, null, false, false)
        } else {
            ((owner.stateStore as StateStore).current() as BlockListState).copy(items, null, false, false)
        }
        BlockListLoader.updateState(owner, state)
        // An empty page has no last entry, so null is passed as next page.
        val info = value.lastOrNull()
        BlockListLoader.setNextPage(owner, info?.nextPage)
    }
}

package shared

import android.content.Context
import androidx.compose.foundation.lazy.LazyListState
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.snapshotFlow
import kotlinx.coroutines.CoroutineScope

/**
 * The post the home feed has selected: the first tracked post (one with text or media) that the
 * list shows. The home feed keeps it in a state of its own and publishes it to the repository's
 * store; a store that is unlocked and holds nothing makes the feed drop its own selection.
 */
class SelectionRepository private constructor(context: Context) {

    /** The selection and whoever listens to it. */
    class Store {
        @Volatile
        var locked: Boolean = false
        @Volatile
        var current: String? = null
        private val listeners = mutableListOf<(String?) -> Unit>()

        fun addListener(listener: (String?) -> Unit) {
            synchronized(listeners) { listeners.add(listener) }
        }

        /** Tells every listener the current selection. */
        fun publish() {
            val copy = synchronized(listeners) { listeners.toList() }
            copy.forEach { it(current) }
        }
    }

    val store = Store()

    companion object {
        @Volatile
        private var instance: SelectionRepository? = null

        @JvmStatic
        fun setup(context: Context) {
            if (instance == null) instance = SelectionRepository(context.applicationContext)
        }

        /** Null until setup(context) ran. */
        @JvmStatic
        fun instance(): SelectionRepository? = instance
    }
}

object PostTracking {
    /** True when the store was cleared while unlocked: the feed's own selection is then dropped too. */
    @JvmStatic
    fun shouldReset(): Boolean {
        val store = SelectionRepository.instance()?.store ?: return false
        return !store.locked && store.current == null
    }
}

/**
 * Follows the list's scrolling: the first visible item whose key is a tracked post becomes the
 * selection, in the feed's state and in the repository's store.
 */
class PostTrackingEffect(
    private val listState: LazyListState,
    private val selected: MutableState<String?>,
    private val trackedIds: List<String>
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        snapshotFlow { listState.layoutInfo.visibleItemsInfo.map { it.key } }.collect { keys ->
            val first = keys.firstOrNull { it in trackedIds } as String? ?: return@collect
            if (selected.value != first) {
                selected.value = first
                SelectionRepository.instance()?.store?.let { store ->
                    store.current = first
                    store.publish()
                }
            }
        }
    }
}

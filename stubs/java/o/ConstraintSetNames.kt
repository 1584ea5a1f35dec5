// constraintlayout-compose (not served) under the names that its copied inline-DSL constraint set
// (o/PaintModifierNode) gives its types: the layout's state that constraints are applied to (DrawTarget;
// its children are compose ui's Measurable, whose parent data is the child's KeyedAction), the scope whose
// tasks apply the layout's own constraints (CallbackSource), the constraint set (CacheDrawer) and its
// remember callbacks (SizeDependent), Dimension's companion (DrawContentScope, whose create() is
// fillToConstraints) and the task that a block's `width = …` adds (DrawCacheItem). SnapshotObserver
// watches the state that constraint blocks read, as compose runtime's SnapshotStateObserver does, with its
// apply observer and that observer's handle in sight.
package o

import androidx.compose.runtime.snapshots.ObserverHandle
import androidx.compose.runtime.snapshots.Snapshot
import androidx.compose.ui.layout.Measurable

/** The layout's state: the constraints applied, in order. */
class DrawTarget {
    val applied = mutableListOf<Any>()
}

/** The constraints that the layout's own scope gives, each applied to the state. */
open class CallbackSource {
    val callbacks = mutableListOf<(DrawTarget) -> Unit>()
}

interface CacheDrawer {
    fun draw(drawTarget: DrawTarget, configured: List<Measurable>)
    fun hasChanged(configured: List<Measurable>): Boolean
}

/** Called when the set enters (updateLayer) and leaves (dispose) the composition, or never enters it (reset). */
interface SizeDependent {
    fun dispose()
    fun reset()
    fun updateLayer()
}

/** Registers an apply observer: changes applied to any snapshot reach it until the handle is disposed. */
object CursorHandle {
    fun create(observer: (Set<Any>, Snapshot) -> Unit): ObserverHandle = Snapshot.registerApplyObserver(observer)
}

object RunnableAdapters {
    class FunctionRunnable(private val block: () -> Unit) : Runnable {
        override fun run() = block()
    }
}

/** Calls a scope's change callback, through [onChangedExecutor], once a state object it read has changed. */
class SnapshotObserver(private val onChangedExecutor: (() -> Unit) -> Unit) {
    var handle: ObserverHandle? = null
    private val readBy = HashMap<Any, MutableSet<Pair<Any, (Any) -> Unit>>>()

    @Suppress("UNCHECKED_CAST")
    fun <T : Any> observeReads(scope: T, onValueChanged: (T) -> Unit, block: () -> Unit) {
        val reader = scope to (onValueChanged as (Any) -> Unit)
        synchronized(readBy) { readBy.values.forEach { it.remove(reader) } }
        Snapshot.observe({ read -> synchronized(readBy) { readBy.getOrPut(read) { HashSet() }.add(reader) } }, null, block)
    }

    val dirty: (Set<Any>, Snapshot) -> Unit = { changed, _ ->
        val readers = synchronized(readBy) { changed.flatMap { readBy.remove(it).orEmpty() }.toSet() }
        readers.forEach { (scope, onValueChanged) -> onChangedExecutor { onValueChanged(scope) } }
    }

    fun stop() {
        handle?.dispose()
        handle = null
        synchronized(readBy) { readBy.clear() }
    }
}

/**
 * constraintlayout-compose's Dimension companion under o/DrawInspectorAction's name: a size that fills the
 * space between the element's links.
 */
object DrawContentScope {
    fun create(): androidx.constraintlayout.compose.Dimension = androidx.constraintlayout.compose.Dimension.fillToConstraints
}

/** The task that setting an element's width adds to its scope: the element's id and width, applied to the layout's state. */
class DrawCacheItem(
    private val scope: DrawCacheScope,
    private val width: androidx.constraintlayout.compose.Dimension
) : (DrawTarget) -> Unit {
    override fun invoke(drawTarget: DrawTarget) {
        drawTarget.applied.add(scope.id to width)
    }
}

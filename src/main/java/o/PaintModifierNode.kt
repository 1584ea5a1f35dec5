/*
 * Paints each measurable's KeyedAction parent data onto a draw target and records which actions
 * were drawn and what they read. Any change to those reads sets invalidated. hasChanged also
 * compares the current parent data against drawn, position by position. So hasChanged can return
 * false only after draw has run.
 */
package o

import android.os.Handler
import android.os.Looper
import androidx.compose.ui.layout.Measurable

class PaintModifierNode(private val autofill: CallbackSource) : CacheDrawer, SizeDependent {
  var mainHandler: Handler? = null
  var invalidated: Boolean = true
  private val onChanged: (Unit) -> Unit = {
    invalidated = true
  }
  val drawn = mutableListOf<KeyedAction?>()
  private val observer: SnapshotObserver = SnapshotObserver {
    // Notifications run immediately on the main thread. From other threads they are posted to a
    // main-thread handler created on first use.
    if (Looper.myLooper() == Looper.getMainLooper()) {
      it()
    } else {
      val handler = mainHandler ?: Handler(Looper.getMainLooper()).also { mainHandler = it }
      handler.post(RunnableAdapters.FunctionRunnable(it))
    }
  }

  override fun draw(drawTarget: DrawTarget, configured: List<Measurable>) {
    autofill.callbacks.forEach { it(drawTarget) }
    drawn.clear()
    observer.observeReads(Unit, onChanged) {
      configured.indices.forEach { i ->
        val keyedAction = configured[i].parentData as? KeyedAction
        if (keyedAction != null) {
          val paintScope = DrawCacheScope(keyedAction.owner.id)
          keyedAction.block(paintScope)
          paintScope.callbacks.forEach { paint ->
            paint(drawTarget)
          }
        }
        // Nulls are recorded too, so drawn stays index-aligned with configured for hasChanged.
        drawn.add(keyedAction)
      }
    }
    invalidated = false
  }

  override fun hasChanged(configured: List<Measurable>): Boolean {
    // The size check comes first so drawn[i] cannot go out of range.
    return invalidated || configured.size != drawn.size || configured.indices.any { i ->
      val keyedAction = configured[i].parentData as? KeyedAction
      keyedAction != drawn[i]
    }
  }

  override fun dispose() {
    observer.handle?.dispose()
    observer.stop()
  }

  override fun reset() = Unit

  override fun updateLayer() {
    observer.handle = CursorHandle.create(observer.dirty)
  }

  companion object {
    @JvmStatic
    fun runNow(block: () -> Unit) {
      block()
    }
  }
}

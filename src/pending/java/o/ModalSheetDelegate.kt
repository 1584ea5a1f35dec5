/*
 * Wraps a SheetContent, forwarding its members, and answers the size queries from values fixed at
 * construction.
 */
package o

import androidx.compose.foundation.gestures.Orientation

class ModalSheetDelegate(
  val scrollState: ScrollStateHolder?,
  val viewportStart: Int,
  val isReversed: Boolean,
  val density: Float,
  private val content: SheetContent,
  override val visibleItems: List<ItemLayout.VisibleItem>,
  private val firstIndex: Int,
  private val viewEnd: Int,
  val totalHeight: Int,
  private val reverseLayout: Boolean,
  private val orientation: Orientation,
  private val beforePadding: Int,
) : SheetContent by content, ListLayout.SizeProvider {

  /**
   * Height, viewport end and first visible index come straight from constructor arguments, so they
   * never change for an instance.
   */
  override val height: Int
    get() = totalHeight
  override val viewportEnd: Int
    get() = viewEnd
  override val firstVisibleIndex: Int
    get() = firstIndex

  class MeasureKey(
    val id: Long,
    internal val state: SheetState?,
    internal val value: Any?,
  )
}

/*
 * Measures a run of children along one axis and places them at packed offsets. The constructor
 * sums the children's extents along the layout axis and keeps the largest extent across it. place
 * then walks the children forward or, when reversed, backward, advancing a running cursor and
 * asking the alignment measurer for each cross position. It returns everything with the padding in
 * a LayoutResult.
 */
package o

import androidx.compose.ui.Alignment
import androidx.compose.ui.unit.LayoutDirection

class RowColumnMeasure(
    @JvmField val start: Int,
    private val items: Array<MeasuredChild>,
    private val vertical: Boolean,
    private val widthMeasurer: Alignment.WidthMeasurer?,
    private val heightMeasurer: Alignment.HeightMeasurer?,
    private val direction: LayoutDirection,
    private val reversed: Boolean,
    private val before: Int,
    private val after: Int,
    private val spacing: BorderSpec?,
    private val extra: Int,
    private val constraints: Long,
    @JvmField val key: Any?
) {
    @JvmField
    val mainAxisTotal: Int

    @JvmField
    val totalWithExtra: Int

    @JvmField
    val maxCrossAxis: Int

    class Attrs {
        companion object {
            @JvmField
            val zero = 0

            @JvmField
            val orientation = intArrayOf(android.R.attr.orientation)
        }
    }

    /**
     * Along the axis a child spans mainSize when vertical and crossSize otherwise; across it, the
     * other one. Two children of 30 and 20 along the axis give mainAxisTotal 50.
     */
    init {
        var totalSpace = 0
        var maxCrossAxisSize = 0
        for (item in items) {
            val space = if (vertical) item.mainSize else item.crossSize
            totalSpace += space
            val crossSize = if (vertical) item.crossSize else item.mainSize
            maxCrossAxisSize = maxOf(maxCrossAxisSize, crossSize)
        }
        mainAxisTotal = totalSpace
        totalWithExtra = mainAxisTotal + extra
        maxCrossAxis = maxCrossAxisSize
    }

    fun place(offset: Int, layoutWidth: Int, layoutHeight: Int): LayoutResult {
        val positions: MutableList<PlacedItems.PackedItem> = ArrayList()

        val mainAxisSize = if (vertical) layoutHeight else layoutWidth

        // Reversed runs end offset short of the far edge: height 100, offset 10 and total 60 start
        // the cursor at 30, so the block ends at 90.
        var childrenMainAxisSize = if (reversed) mainAxisSize - offset - mainAxisTotal else offset

        var index = if (reversed) items.lastIndex else 0
        // Reversed walks from the last child and inserts at index 0, so positions still follow
        // items order.
        while (if (reversed) index >= 0 else index < items.size) {
            val array = items[index]

            // reversed layouts prepend, so the list ends up in display order
            val result = if (reversed) 0 else positions.size

            // packs x into the high 32 bits and y into the low 32 bits
            val result2: Long
            if (vertical) {
                // requireNotNull throws if the measurer for the needed axis is absent.
                val measurer = requireNotNull(widthMeasurer)
                val result1 = measurer.measure(array.crossSize, layoutWidth, direction)
                // Masking the low half keeps a negative cursor from overwriting the high half.
                result2 = PackedOffset.create(
                    (childrenMainAxisSize.toLong() and 0xffffffffL) or (result1.toLong() shl 32)
                )
            } else {
                val measurer = requireNotNull(heightMeasurer)
                val result3 = measurer.measure(array.mainSize, layoutHeight)
                result2 = PackedOffset.create(
                    (result3.toLong() and 0xffffffffL) or (childrenMainAxisSize.toLong() shl 32)
                )
            }

            // The cursor advances by the child's extent along the layout axis, matching the sum
            // taken in init.
            val mainAxisOffset3 = if (vertical) array.mainSize else array.crossSize
            childrenMainAxisSize += mainAxisOffset3

            positions.add(result, PlacedItems.PackedItem(result2, array, items[index].getParentData()))
            index = if (reversed) index - 1 else index + 1
        }

        // The leading padding becomes a negative offset: after when reversed, before otherwise.
        val mainAxisOffset = -(if (reversed) after else before)

        // The end bound adds the trailing padding to the layout's main-axis size.
        return LayoutResult(
            offset,
            start,
            this.key,
            mainAxisTotal,
            totalWithExtra,
            mainAxisOffset,
            mainAxisSize + (if (!reversed) after else before),
            vertical,
            positions,
            spacing,
            constraints
        )
    }
}

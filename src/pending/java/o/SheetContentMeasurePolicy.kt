/*
 * Lays out sheet content by measuring every child with the incoming constraints and sizing the
 * sheet to the largest child width and the largest child height. It stores that size, packed into
 * one Long, in the shared state holder before returning the layout. It then places every child at
 * the top-left origin. The intrinsic measurements follow the same rule, reporting the largest
 * child value.
 */
package o

internal class SheetContentMeasurePolicy(
    private val stateHolder: SheetLayoutState.Holder
) : SheetMeasurePolicy {
    override fun measure(
        scope: SheetMeasureScope,
        measurables: List<SheetMeasurable>,
        constraints: Long
    ): SheetContent {
        // Every child gets the full constraints, so children are not sized to share space.
        val placeables = measurables.map { it.measure(constraints) }
        // Width and height maxima are taken separately. For example, children 100x20 and 40x80
        // give 100x80, and no children give 0x0.
        val sheetWidth: Int =
            placeables.maxByOrNull { it.width }?.width
                ?: 0
        // Height is masked to its low 32 bits when packed, so sign bits cannot spill into the
        // width half; 100x80 packs as (100 shl 32) or 80.
        val sheetHeight: Int =
            placeables.maxByOrNull { it.height }?.height
                ?: 0
        // Width in the upper 32 bits, height in the lower 32 bits.
        stateHolder.sheetSize.update(
            PackedSize.wrap(
                PackedSize.of(
                    sheetWidth.toLong() shl 32 or (sheetHeight.toLong() and 4294967295L)
                )
            )
        )
        // Every placeable goes at offset (0, 0), so children overlap at the top-left corner,
        // placed in list order.
        return scope.layout(
            width = sheetWidth,
            height = sheetHeight,
            alignmentLines = emptyMap(),
            placementBlock = {
                placeables.forEach { placeable -> SheetPlaceable.Placement.placeAt(placeable, 0, 0, null) }
            }
        )
    }

    /**
     * This and the other intrinsics return the largest child value for the given size, or 0 when
     * there are no children.
     */
    override fun minIntrinsicWidth(
        scope: IntrinsicScope,
        measurables: List<IntrinsicMeasurable>,
        height: Int
    ): Int {
        return measurables.asSequence().map { it.minIntrinsicWidth(height) }.maxOrNull() ?: 0
    }

    override fun minIntrinsicHeight(
        scope: IntrinsicScope,
        measurables: List<IntrinsicMeasurable>,
        width: Int
    ): Int {
        return measurables.asSequence().map { it.minIntrinsicHeight(width) }.maxOrNull() ?: 0
    }

    override fun maxIntrinsicWidth(
        scope: IntrinsicScope,
        measurables: List<IntrinsicMeasurable>,
        height: Int
    ): Int {
        return measurables.asSequence().map { it.maxIntrinsicWidth(height) }.maxOrNull() ?: 0
    }

    override fun maxIntrinsicHeight(
        scope: IntrinsicScope,
        measurables: List<IntrinsicMeasurable>,
        width: Int
    ): Int {
        return measurables.asSequence().map { it.maxIntrinsicHeight(width) }.maxOrNull() ?: 0
    }
}

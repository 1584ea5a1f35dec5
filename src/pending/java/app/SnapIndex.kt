package app

import kotlin.jvm.internal.Lambda

// Keeps the target index within one step of the start index and inside the item range.
object SnapIndex : Lambda<Int>(3), (SnapLayoutInfo, Int, Int) -> Int {

    override fun invoke(timer: SnapLayoutInfo, startIndex: Int, requestedIndex: Int): Int {
        val lastVisibleMinusOverscan = startIndex - 1
        val firstVisiblePlusOverscan = startIndex + 1
        var coercedIndex = requestedIndex
        // At most one step from start, e.g. start 5, request 9 gives 6.
        coercedIndex = coercedIndex.coerceIn(lastVisibleMinusOverscan, firstVisiblePlusOverscan)
        // A maxCount of 0 makes this range empty, and coerceIn then throws.
        coercedIndex = coercedIndex.coerceIn(0, timer.maxCount() - 1)
        return coercedIndex
    }
}

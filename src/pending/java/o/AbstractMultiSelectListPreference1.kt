/*
 * Computes a modifier that places an indicator over a list of entries, each with a left edge and a
 * width. It reads the page count, current page, target page and offset fraction, and picks the
 * entry the indicator moves towards. It then blends the left edge and width between the current
 * entry and that entry. With zero pages the modifier is returned unchanged.
 */
package o

import androidx.compose.ui.Modifier
import kotlin.math.abs
import kotlin.math.max
import kotlin.math.min

class AbstractMultiSelectListPreference1(private val preference: TwoStatePreference,
                                         private val list: List<HoverStateProvider>,
) : Function3<Modifier, Composer, Int, Modifier> {

    override fun invoke(modifier: Modifier, composer: Composer, changed: Int): Modifier {
        // Each return path closes this group with endReplaceableGroup; leaving it open would
        // unbalance the composer.
        composer.startReplaceableGroup(234000695)
        if ((preference.pageCount.value() as Number).toInt() == 0) {
            composer.endReplaceableGroup()
            return modifier
        }
        // The page index is clamped to the last list index, so pages beyond the list reuse the
        // last entry.
        val f = list.get(min(list.lastIndex, ((preference.currentPage as ValueProvider).value() as Number).toInt()))
        // Index the indicator moves towards: the requested one, else derived from the scroll offset
        var requested = (preference.targetPage as ValueProvider).value() as Int?
        if (requested == null) {
            val provider = (preference.targetPageProvider as ValueProvider).value() as Function0<*>?
            requested = if (provider != null) provider.invoke() as Int? else null
        }
        val initialIndex: Int
        if (requested == null) {
            // When the indicator is not scrolling, or the fraction is within 0.001 of zero, it
            // stays on the current page. A negative fraction steps back one page, not below 0. A
            // positive one steps forward, not past pageCount - 1.
            initialIndex = if (!preference.scrollState.scrollable.isScrollInProgress()) {
                ((preference.currentPage as ValueProvider).value() as Number).toInt()
            } else if (abs((preference.offsetFraction.value() as Number).toFloat()) < 0.001f) {
                ((preference.currentPage as ValueProvider).value() as Number).toInt()
            } else if ((preference.offsetFraction.value() as Number).toFloat() < 0.0f) {
                (((preference.currentPage as ValueProvider).value() as Number).toInt() - 1).coerceAtLeast(0)
            } else {
                (((preference.currentPage as ValueProvider).value() as Number).toInt() + 1)
                    .coerceAtMost((preference.pageCount.value() as Number).toInt() - 1)
            }
        } else {
            initialIndex = requested
        }
        // A null entry here means the current entry is used unchanged.
        val targetIndex = list.getOrNull(initialIndex)
        val offset: Float
        val width: Float
        if (targetIndex != null) {
            val distance = abs(initialIndex - ((preference.currentPage as ValueProvider).value() as Number).toInt())
            // max(distance, 1) avoids dividing by zero. Example: current 2, target 4, fraction 0.5
            // gives 0.25, so the offset is 0.75 of the current left plus 0.25 of the target left.
            val fraction = abs((preference.offsetFraction.value() as Number).toFloat() / max(distance, 1))
            val currentLeft = f.left
            val targetLeft = targetIndex.left
            val remaining = 1.0f - fraction
            offset = FloatUtils.dp(currentLeft * remaining + targetLeft * fraction)
            width = FloatUtils.dp(abs(FloatUtils.dp(remaining * f.width + fraction * targetIndex.width)))
        } else {
            offset = f.left
            width = f.width
        }
        // Fills the width, wraps content at the default alignment, shifts by offset, then sets the
        // blended width.
        val filled = RectVectorConverter.fillMaxWidth(modifier)
        val result = RectVectorConverter.width(
            OffsetModifiers.offset(
                RectVectorConverter.wrapContentSize(filled, AlignmentSpec.Companion.defaultAlignment(), 2),
                offset,
            ),
            width,
        )
        composer.endReplaceableGroup()
        return result
    }
}

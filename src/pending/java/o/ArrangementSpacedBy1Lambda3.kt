/*
 * Captures layout values at construction and, when invoked with a SheetState.Read scope, hands
 * them to one of two ArrangementSpacedBy3 placement routines. A non-null click selects placeItems,
 * which also gets a clamped content offset, a combined layout size and the spacing of boxSpace. A
 * null click selects placeItemsNoSpacing. draw.size() is read again on each invocation rather than
 * at construction.
 */
package o

import kotlin.jvm.functions.Function1

class ArrangementSpacedBy1Lambda3(
    private val click     : SheetState?,
    private val state     : Int,
    private val aboutPage : Int,
    private val borderSheet     : Int,
    private val spacing   : Int,
    private val read      : SheetState,
    private val write     : SheetState,
    private val measure       : SheetState,
    private val place         : SheetState,
    private val boxSpace : ArrangementSpacedBy1,
    private val offsetY  : Int,
    private val width  : Int,
    private val draw : SheetSizeProvider,
) : Function1<SheetState.Read, Unit> {
    override fun invoke(scope: SheetState.Read) {
        if (click != null) {
            // Clamped at zero, so with state 3 and aboutPage 5 the offset is 0, not -2.
            val dragStartPosition = (state - aboutPage).coerceAtLeast(0)
            ArrangementSpacedBy3.placeItems(
                scope            = scope,
                currentIndex     = borderSheet,
                currentIndexOnPage = spacing,
                positions            = read,
                clicks            = click,
                read        = write,
                write        = measure,
                measure            = place,
                reverseLayout    = boxSpace.reverseLayout,
                contentOffset    = dragStartPosition,
                mainAxisLayoutSize = width + offsetY,
                averageLineSize      = boxSpace.spacing,
                mainAxisAvailableSize     = draw.size(),
            )
        } else {
            // This path passes no offset, layout size or spacing, and takes its orientation from
            // boxSpace.read instead.
            ArrangementSpacedBy3.placeItemsNoSpacing(
                scope             = scope,
                currentIndex      = borderSheet,
                currentIndexOnPage = spacing,
                positions             = read,
                read         = write,
                write         = measure,
                measure             = place,
                reverseLayout     = boxSpace.reverseLayout,
                mainAxisAvailableSize      = draw.size(),
                isVertical        = boxSpace.read,
            )
        }
    }
}

/*
 * Pins a layout item between the parent's start and the given reference's start edge, stretching
 * it over the parent's full height.
 */
package o

class DrawLayerInspector internal constructor(private val reference: LayoutRefs.Ref) : (DrawCacheScope) -> Unit {
    override fun invoke(drawContentScope: DrawCacheScope) {
        with(drawContentScope) {
            DrawCacheScope.HorizontalLink.linkTo(start, parent.start)
            DrawCacheScope.HorizontalLink.linkTo(end, this@DrawLayerInspector.reference.start)
            DrawCacheScope.VerticalLink.linkTo(top, parent.top)
            DrawCacheScope.VerticalLink.linkTo(bottom, parent.bottom)
        }
    }
}

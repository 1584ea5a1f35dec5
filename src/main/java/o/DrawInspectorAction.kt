/*
 * Constrains a layout item inside a cache scope. It first queues a new cache item on the scope's
 * tasks, then links the item's start edge to a chosen anchor and its end edge to the parent's end.
 * Top and bottom follow the parent, so the item spans the parent's full height.
 */
package o

import com.prirero.android.ui.livestream.model.Question

class DrawInspectorAction internal constructor(
    private val question: Question?,
    private val reference: LayoutRefs.Ref
) : (DrawCacheScope) -> Unit {
    override fun invoke(drawContentScope: DrawCacheScope) {
        with(drawContentScope) {
            val dimension = DrawContentScope.create()
            tasks.add(DrawCacheItem(this, dimension))
            // Without a question the start edge follows the parent instead of the reference.
            val drawMode = if (question != null) {
                // With a question present, start is tied to the reference's end edge, so the item
                // sits after that reference.
                this@DrawInspectorAction.reference.end
            } else {
                parent.start
            }
            DrawCacheScope.HorizontalLink.linkTo(start, drawMode)
            DrawCacheScope.HorizontalLink.linkTo(end, parent.end)
            DrawCacheScope.VerticalLink.linkTo(top, parent.top)
            DrawCacheScope.VerticalLink.linkTo(bottom, parent.bottom)
        }
    }
}

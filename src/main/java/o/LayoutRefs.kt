package o

/** The references that constraint blocks link to (see [DrawCacheScope]): an element, or the layout as its parent. */
object LayoutRefs {
    /** The element that [id] names, with the four anchors another element's sides link to. */
    class Ref(val id: Any) {
        val start = LayoutAnchors.Anchor(id, LayoutAnchors.Side.START)
        val end = LayoutAnchors.Anchor(id, LayoutAnchors.Side.END)
        val top = LayoutAnchors.Anchor(id, LayoutAnchors.Side.TOP)
        val bottom = LayoutAnchors.Anchor(id, LayoutAnchors.Side.BOTTOM)
    }
}

package o

/**
 * The constraints of one element of a constraint layout, under the name the files give it
 * (constraintlayout-compose's constrain scope; that library is not served): the element's own
 * [reference], its leading [edge] and the [oppositeEdge]. A [Linker] ties an edge to an anchor of
 * another element.
 */
class DrawCacheScope(val id: Any) {
    val reference = LayoutReferences.Reference(id)
    val edge = LayoutAnchors.Anchor(id, LayoutAnchors.Side.START)
    val oppositeEdge = LayoutAnchors.Anchor(id, LayoutAnchors.Side.END)

    /** What the element's constraint block asks for, applied to the layout's state in order. */
    val callbacks = mutableListOf<(DrawTarget) -> Unit>()

    fun interface Linker {
        fun link(edge: LayoutAnchors.Anchor, anchor: LayoutAnchors.Anchor)
    }
}

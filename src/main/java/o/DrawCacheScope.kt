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

    /** The same list under the name that the size-setting blocks give it (o/DrawInspectorAction). */
    val tasks get() = callbacks

    /** The element's four sides, each linked to an anchor by [HorizontalLink]/[VerticalLink]. */
    val start = Linkable(this, LayoutAnchors.Side.START)
    val end = Linkable(this, LayoutAnchors.Side.END)
    val top = Linkable(this, LayoutAnchors.Side.TOP)
    val bottom = Linkable(this, LayoutAnchors.Side.BOTTOM)

    /** The layout itself, whose sides the element's sides may link to. */
    val parent = LayoutRefs.Ref("parent")

    /** One side of the element; a link from it is applied to the layout's state with the element's other constraints. */
    class Linkable(val scope: DrawCacheScope, side: LayoutAnchors.Side) {
        val anchor = LayoutAnchors.Anchor(scope.id, side)

        fun linkTo(target: LayoutAnchors.Anchor) {
            scope.callbacks.add { it.applied.add(anchor to target) }
        }
    }

    /** Links a start or end side to a start or end anchor. */
    object HorizontalLink {
        fun linkTo(side: Linkable, target: LayoutAnchors.Anchor) = side.linkTo(target)
    }

    /** Links a top or bottom side to a top or bottom anchor. */
    object VerticalLink {
        fun linkTo(side: Linkable, target: LayoutAnchors.Anchor) = side.linkTo(target)
    }

    fun interface Linker {
        fun link(edge: LayoutAnchors.Anchor, anchor: LayoutAnchors.Anchor)
    }

    /** Ties one of this element's edges to an anchor, applied with the element's other constraints. */
    val linker = Linker { edge, anchor -> callbacks.add { it.applied.add(edge to anchor) } }
}

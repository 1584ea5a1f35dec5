package o

/** The anchors of a constraint layout's elements (see [DrawCacheScope]). */
object LayoutAnchors {
    enum class Side { START, END, TOP, BOTTOM }

    /** One side of the element that [id] names. */
    data class Anchor(val id: Any, val side: Side)
}

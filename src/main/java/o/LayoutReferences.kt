package o

/** The references of a constraint layout's elements (see [DrawCacheScope]). */
object LayoutReferences {
    /** The element that [id] names; others link to its [anchor]. */
    class Reference(val id: Any) {
        val anchor = LayoutAnchors.Anchor(id, LayoutAnchors.Side.START)
    }
}

package o

/** Where a screen's floating action button sits (compose material's scaffold; a stand-in library here). */
object Placements {
    /** Docked into the bottom bar or not, its left edge, width and height in pixels. */
    class Placement(val isDocked: Boolean, val left: Int, val width: Int, val height: Int)
}

package o

/** What a constraint layout tells a design tool about how it placed its elements (see [FocusChangedHandler]). */
object LayoutInfo {
    /** Gives that information; a layout's measurer is one. */
    interface Provider
}

/** A constraint layout's measurer, under the name the side menu's profile row gives it. */
interface FocusChangedInspectorInfo

package o

/**
 * Declared nowhere in the first commit (written from its two listeners, o/ChildClickListener and
 * app/ClickTargetListener): what a click is forwarded to, whichever view was clicked. The
 * listeners call it through its companion (`ClickTarget.handleClick`, `ClickTarget.Handler`).
 */
abstract class ClickTarget {
    abstract fun onClick()

    companion object Handler {
        @JvmStatic
        fun handleClick(target: ClickTarget) = target.onClick()
    }
}

package o

/**
 * A screen that shows the video call's tiles in a scrolling grid (declared nowhere in the first
 * commit; written from VideoCallGridAdapter): a tap on a tile goes to its tap handler.
 */
interface ScrollableView {
    val tapHandler: TapHandler

    /** The active-speaker layout's name for the tap handler: a tap toggles the call's buttons. */
    val controls: TapHandler get() = tapHandler

    fun interface TapHandler {
        fun onTap()

        fun toggle() = onTap()
    }
}

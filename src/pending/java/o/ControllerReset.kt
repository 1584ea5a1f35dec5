package o

class ControllerReset(
    private val playerView: LiveStreamPlayerView
) : IntrinsicSize {

    /**
     * Detaches controller and listener by setting both to null.
     */
    override fun read() {
        playerView.setController(null)
        playerView.setListener(null)
    }
}

package o

// The live stream's player view is the first commit's VideoPlayerView; the effect result handed back
// to Compose's DisposableEffect is its DisposableEffectResult (read = dispose, its one member).
import androidx.compose.runtime.DisposableEffectResult as IntrinsicSize
import o.VideoPlayerView as LiveStreamPlayerView

class ControllerReset(
    private val playerView: LiveStreamPlayerView
) : IntrinsicSize {

    /**
     * Detaches controller and listener by setting both to null.
     */
    override fun dispose() {
        playerView.setController(null)
        playerView.setListener(null)
    }
}

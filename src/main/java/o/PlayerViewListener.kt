package o

/**
 * Told by the player view ([VideoPlayerView]) when its fullscreen or subtitles
 * button is pressed and when its controls show or hide.
 */
interface PlayerViewListener {
    fun onFullscreenClick() {}
    fun onSubtitlesClick() {}
    fun onControllerVisibilityChanged(isVisible: Boolean) {}

    /** The live stream player's own callbacks (o.CallbackListener forwards them). Each callback is optional: a listener overrides those it handles. */
    fun onHoverPointerInputChanged(hasHoverPointerInput: Boolean) {}

    fun onMediaPanModeSwitch() {}

    fun onPlayPauseStateChange() {}
}

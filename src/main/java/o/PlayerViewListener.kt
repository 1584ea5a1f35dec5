package o

/**
 * Told by the player view ([VideoPlayerView]) when its fullscreen or subtitles
 * button is pressed and when its controls show or hide.
 */
interface PlayerViewListener {
    fun onFullscreenClick()
    fun onSubtitlesClick()
    fun onControllerVisibilityChanged(isVisible: Boolean)
}

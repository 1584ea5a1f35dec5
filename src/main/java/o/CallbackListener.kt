/*
 * Adapts three function values into a PlayerViewListener, forwarding each listener callback
 * unchanged to the function supplied at construction.
 */
package o

class CallbackListener internal constructor(
    private val listener: (hasHoverPointerInput: Boolean) -> Unit,
    private val mediaPanModeSwitcher: () -> Unit,
    private val playPauseStateChanger: () -> Unit
) : PlayerViewListener {

    override fun onHoverPointerInputChanged(hasHoverPointerInput: Boolean) {
        listener(hasHoverPointerInput)
    }

    override fun onMediaPanModeSwitch() {
        mediaPanModeSwitcher()
    }

    override fun onPlayPauseStateChange() {
        playPauseStateChanger()
    }
}

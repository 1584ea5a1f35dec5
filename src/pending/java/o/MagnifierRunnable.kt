/*
 * Wraps a renderer and a future completer as a Runnable that passes the completer to the
 * renderer's write, and adds a suspending gesture bridge.
 */
package o

import androidx.concurrent.futures.CallbackToFutureAdapter

class MagnifierRunnable(
    val image: ImageRenderer,
    val completer: CallbackToFutureAdapter.AudioAttributesCompatParcelizer
) : Runnable {
    override fun run() {
        image.write(completer)
    }

    companion object {
        /**
         * Suspends the caller until awaitGesture returns; dismissal maps to onEnd and the update
         * callback reports size.
         */
        suspend fun awaitMagnifier(drawerState: DrawerState, callbacks: OverscrollConfig) {
            MeasureOffsetDelta.awaitGesture(
                pointerInput = drawerState,
                onPress = { position -> callbacks.onPosition(position.value) },
                onShow = { callbacks.onStart() },
                onDismiss = { callbacks.onEnd() },
                onUpdate = { _, size -> callbacks.onSize(size.value) }
            )
        }
    }
}

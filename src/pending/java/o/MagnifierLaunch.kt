/*
 * Forwards events from two trackers on a DrawerState into OverscrollConfig callbacks, running them
 * as concurrent coroutines in the caller's scope.
 */
package o

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch

// Starts both gesture trackers side by side; the second launch's job is returned.
fun CoroutineScope.launchMagnifier(
    drawerState: DrawerState,
    callbacks: OverscrollConfig
): Job {
    // This job is not returned, so cancelling the returned job leaves it running until the scope
    // ends.
    launch {
        UrlBuilder.write(drawerState) { callbacks.onStart() }
    }
    return launch {
        MeasureOffsetDelta.trackGesture(
            pointerInput = drawerState,
            onMove = { position -> callbacks.onPosition(position.value) },
            onShow = { callbacks.onStart() },
            onUpdate = { callbacks.onEnd() },
            onDismiss = { _, size -> callbacks.onSize(size.value) }
        )
    }
}

package common

import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.saveable.Saver

/**
 * Declared nowhere in the first commit; written from `LiveStreamComposeContent`: the live stream
 * screen's own state, kept across recreation by [saver]: whether its question dialog is open.
 */
class LiveStreamScreenState(dialogOpened: Boolean = false) {
    val dialogOpened = mutableStateOf(dialogOpened)

    companion object {
        fun saver(): Saver<LiveStreamScreenState, Boolean> =
            Saver(save = { it.dialogOpened.value }, restore = { LiveStreamScreenState(it) })
    }
}

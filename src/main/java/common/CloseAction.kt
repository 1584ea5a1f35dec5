package common

import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.focus.FocusManager
import androidx.compose.ui.platform.LocalFocusManager

/**
 * Declared nowhere in the first commit; written from `LiveStreamComposeContent`, whose back press
 * dismisses it: what an open text input holds on the screen (its focus, and with it the keyboard).
 */
class CloseAction(private val focusManager: FocusManager) {
    fun dismiss() = focusManager.clearFocus(force = true)
}

@Composable
fun rememberCloseAction(): CloseAction? {
    val focusManager = LocalFocusManager.current
    return remember(focusManager) { CloseAction(focusManager) }
}

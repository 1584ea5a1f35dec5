package common

import androidx.compose.runtime.staticCompositionLocalOf
import androidx.compose.ui.text.TextStyle

/**
 * The style the app's Compose screens hand down to their content (HomeFeedComposeFragment provides
 * it at its root): the body text style their texts start from.
 */
class AppStyle(val bodyStyle: TextStyle) {
    companion object {
        /** The app's style: the shared default style (`o/DefaultStyles`: body text at size 16). */
        val current: AppStyle get() = o.defaultStyles
    }
}

val LocalAppStyle = staticCompositionLocalOf { AppStyle.current }

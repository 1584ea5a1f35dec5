package common

import androidx.compose.runtime.staticCompositionLocalOf
import androidx.compose.ui.text.TextStyle

/**
 * The style the app's Compose screens hand down to their content (HomeFeedComposeFragment provides
 * it at its root): the text style their texts start from.
 */
class AppStyle(val textStyle: TextStyle) {
    companion object {
        /** The app's style: Compose's default text style. */
        val current: AppStyle get() = AppStyle(TextStyle.Default)
    }
}

val LocalAppStyle = staticCompositionLocalOf { AppStyle.current }

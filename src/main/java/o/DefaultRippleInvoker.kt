package o

import androidx.compose.ui.text.TextStyle

object DefaultRippleInvoker : Function0<TextStyle> {
    /**
     * Zero-argument factory: every call returns TextStyle.Default.
     */
    override fun invoke(): TextStyle = TextStyle.Default
}

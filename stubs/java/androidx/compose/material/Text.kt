// Stand-in for androidx.compose.material (compose material is not served by the registry):
// Text and LocalTextStyle with only the parameters the project calls, drawn by foundation's BasicText.
package androidx.compose.material

import androidx.compose.foundation.text.BasicText
import androidx.compose.runtime.Composable
import androidx.compose.runtime.compositionLocalOf
import androidx.compose.runtime.structuralEqualityPolicy
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.TextUnit

/** The text style Text uses when a call gives none (o.DefaultRippleInvoker gives the default one). */
val LocalTextStyle = compositionLocalOf(structuralEqualityPolicy(), o.DefaultRippleInvoker)

@Composable
fun Text(
    text: String,
    modifier: Modifier = Modifier,
    color: Color = Color.Unspecified,
    fontSize: TextUnit = TextUnit.Unspecified,
    textAlign: TextAlign? = null,
    overflow: TextOverflow = TextOverflow.Clip,
    maxLines: Int = Int.MAX_VALUE,
) {
    // Given values win over the ambient style; unspecified ones keep it.
    val style = LocalTextStyle.current.merge(
        TextStyle(color = color, fontSize = fontSize, textAlign = textAlign)
    )
    BasicText(text, modifier, style, overflow = overflow, maxLines = maxLines)
}

/*
 * Draws the close drawable with "close" as its content description, tinted with the palette's
 * first colour.
 */
package o

import androidx.compose.runtime.Composable
import com.reckitt.eventapp.R

@Composable
internal fun CloseIconContent(palette: ColorPalette) {
    ScrollAnimator(
        painter = loadPainter(R.drawable.close),
        contentDescription = "close",
        color = palette.colors.get(0).color
    )
}

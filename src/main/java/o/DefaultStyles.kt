@file:JvmName("DefaultStyles")

package o

import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontFamily
import androidx.compose.ui.text.font.FontWeight

/**
 * Shared default style: body text at size 16, with the default weight and default font family.
 */
val defaultStyles: BoxMeasureResult =
    BoxMeasureResult(
        bodyStyle =
        TextStyle(
            // 16 as float bits, with the unit flag set in the high word
            fontSize =
            ColorWrapper.packFloatBits(16f.toBits().toLong().and(0xFFFFFFFFL).or(0x100000000L)),
            fontWeight = FontWeight.Normal,
            fontFamily = FontFamily.Default,
        )
    )

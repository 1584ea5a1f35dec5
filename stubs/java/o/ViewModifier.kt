/*
 * Thin stand-in: the colour that ErrorDialogHelper's background modifier makes from a colour's packed
 * value (Compose's Color, whose value class boxes it).
 */
package o

import androidx.compose.ui.graphics.Color

fun Color.Companion.wrap(value: Long): Color = Color(value.toULong())

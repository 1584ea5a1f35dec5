package o

import androidx.compose.ui.graphics.Color

/** A compose [Color] kept as its packed Long (o.Logger's toolbar state): compares, hashes and prints as the Color. */
object PackedColor {
    fun toComposeColor(value: Long): Color = Color(value.toULong())

    fun isEqualTo(a: Long, b: Long): Boolean = toComposeColor(a) == toComposeColor(b)

    fun hashCodeValue(value: Long): Int = toComposeColor(value).hashCode()
}

// Compose ui-unit's text unit from its packed value, under the name that the decompiled o/DefaultStyles (the
// app's default style) gives it.
package o

import androidx.compose.ui.unit.TextUnit

object ColorWrapper {
    /** A text unit from its packed bits (type in the upper word: 1 sp, 2 em, else unspecified). */
    fun packFloatBits(packed: Long): TextUnit = textUnit(packed)
}

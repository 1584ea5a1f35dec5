package o

import androidx.compose.material.LocalContentAlpha
import androidx.compose.runtime.ProvidableCompositionLocal
import androidx.compose.ui.graphics.Color

/*
 * The names that the compiled content-alpha body (o/SizedContent) gives to its calls: the project's
 * LocalProviders/ProvidedEntry (CompositionLocalProvider and its provided values), and served compose
 * material 1.0.0's LocalContentAlpha, given either a value or a colour's alpha.
 */

typealias ProvidedValues = LocalProviders

typealias SizedProvider<T> = ProvidedEntry<T>

object ContentLocals {
    /** The alpha that material's content (texts, icons) is drawn with. */
    @JvmStatic
    fun sizeLocal(): ProvidableCompositionLocal<Float> = LocalContentAlpha
}

object ColorUtilsKt {
    /** The alpha of a packed colour value. */
    @JvmStatic
    fun colorToFloat(color: Long): Float = Color(color.toULong()).alpha
}

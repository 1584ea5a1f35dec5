// Compose runtime's composition locals under the names that the decompiled copies give them
// (o/NoPressGesture; o/LiveStreamScreen and o/SwitchColorsDefaults name the factory too): a providable
// local, and a static one made from its default's factory.
package o

import androidx.compose.runtime.ProvidableCompositionLocal
import androidx.compose.runtime.staticCompositionLocalOf

typealias ContentProvider<T> = ProvidableCompositionLocal<T>

/** staticCompositionLocalOf(defaultFactory). */
fun <T> StaticContentProvider(defaultFactory: () -> T): ProvidableCompositionLocal<T> =
    staticCompositionLocalOf(defaultFactory)

package o

import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import androidx.compose.runtime.CompositionLocalProvider
import androidx.compose.runtime.currentComposer

/** Runs compiled composable content with composition locals given ([ProvidedEntry]). */
object LocalProviders {
    /** Composes [content] with [values] provided (null entries are skipped), in [composer]'s composition. */
    @JvmStatic
    @Suppress("UNCHECKED_CAST")
    fun provide(values: Array<out ProvidedEntry<*>?>, content: ((UiComposer, Int) -> Unit)?, composer: UiComposer, changed: Int) {
        val body: @Composable () -> Unit = {
            CompositionLocalProvider(*values.filterNotNull().map { it.provided() }.toTypedArray()) {
                content?.invoke(UiComposer(currentComposer), (changed shr 3) and 14)
            }
        }
        // A composable lambda runs, compiled, as a function of its composer and change bits.
        (body as (Composer, Int) -> Unit).invoke(composer.composer, 0)
    }
}

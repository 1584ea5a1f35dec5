/*
 * Composable body that wraps LoadingTypeContentInner for the given type in a scope call, or skips
 * when Compose reports nothing changed.
 */
package o

import androidx.compose.runtime.Composer

internal class LoadingTypeContent(
    private val type: LoadingType
) : Function2<Composer?, Int, Unit> {

    override fun invoke(composer: Composer?, innerChanged: Int) {
        // Skips only when (innerChanged and 11) xor 2 is zero, e.g. innerChanged 2, and the
        // composer is skipping.
        if (innerChanged and 11 xor 2 != 0 || !composer!!.skipping) {
            scope(
                null,
                null,
                0L,
                0L,
                null,
                0.0f,
                composableLambda(composer, -819895465, LoadingTypeContentInner(type)),
                composer,
                1572864,
                63
            )
        } else {
            composer!!.skipToGroupEnd()
        }
    }
}

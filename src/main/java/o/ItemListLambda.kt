/*
 * Renders each entry of items.options through type.renderOption. Each entry gets a callback that
 * collapses the shared expanded state and then forwards the chosen id to onSelect. The callback is
 * kept in composer memory and rebuilt only when state or onSelect changed or nothing is stored
 * yet, so unchanged recompositions reuse the same instance.
 */
package o

import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.runtime.MutableState

internal class ItemListLambda(
    private val items: ScreenRow.Options,
    private val type: ListScreen,
    private val state: MutableState<Boolean>,
    private val onSelect: (String) -> Unit,
    private val flags: Int
) : (ColumnScope, Composer, Int) -> Unit {
    /**
     * The test below reads as ((changedFlags and 0x51) xor 0x10) != 0. With changedFlags 0x10 it
     * yields 0, so the method skips if the composer allows it; with 0x11 it yields 1 and always
     * renders.
     */
    override fun invoke(
        menuScope: ColumnScope,
        composer: Composer,
        changedFlags: Int
    ) {
        // Skip when nothing relevant changed since the last composition
        if (changedFlags and 0x51 xor 0x10 != 0 || !composer.skipping) {
            for (item in items.options) {
                composer.startReplaceableGroup(511388516)
                val dirty: Boolean =
                    composer.changed(state)
                val changed: Boolean =
                    composer.changed(onSelect)
                var rememberedValue: Any? = composer.rememberedValue()
                // Recreate the remembered callback when its inputs changed or nothing is stored yet
                if (dirty or changed || rememberedValue === Composer.Empty) {
                    rememberedValue =
                        SelectAndCloseLambda(
                            onSelect,
                            state
                        )
                    composer.updateRememberedValue(rememberedValue)
                }
                // The group closes before rendering, so it holds only the remembered callback.
                composer.endReplaceableGroup()
                type.renderOption(
                    item,
                    rememberedValue as (String) -> Unit,
                    composer,
                    flags and 0x380
                )
            }
        } else {
            composer.skipToGroupEnd()
        }
    }
}

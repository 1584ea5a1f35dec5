/*
 * Composes one lazy-list row, skipping it when the composer allows and otherwise having the
 * fragment build the entry.
 */
package com.prirero.android.spotmanmenu

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composer
import o.MenuEntries

class SpotManListItemContent(
    private val items: List<MenuEntries.Entry>,
    private val fragment: SpotManMenuComposeFragment,
    private val list: List<MenuEntries.Entry>,
) : (LazyItemScope, Int, Composer, Int) -> Unit {

    override fun invoke(scope: LazyItemScope, index: Int, composer: Composer, changed: Int) {
        var dirty = changed
        // Zero bits here mean the caller sent no scope state, so composer.changed decides: 4
        // changed, 2 same.
        if (changed and 0xe == 0) {
            dirty = (if (composer.changed(scope)) 4 else 2) or changed
        }
        if (changed and 0x70 == 0) {
            dirty = dirty or (if (composer.changed(index)) 32 else 16)
        }
        // Skips the row when neither the scope nor the index changed.
        if (dirty and 0x2db == 146 && composer.skipping) {
            composer.skipToGroupEnd()
        } else {
            // The flag is true for the final entry or one followed by a Header; in [Header, Item,
            // Item, Header], index 2 gives true.
            fragment.toComposable(
                items[index],
                index == list.lastIndex || list[index + 1] is MenuEntries.Header,
                composer,
                520,
            )
        }
    }
}

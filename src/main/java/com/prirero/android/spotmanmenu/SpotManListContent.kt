package com.prirero.android.spotmanmenu

import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.runtime.internal.composableLambdaInstance
import o.MenuEntries

internal class SpotManListContent(
    private val list: List<MenuEntries.Entry>,
    private val fragment: SpotManMenuComposeFragment,
) : (LazyListScope) -> Unit {

    @Suppress("UNCHECKED_CAST")
    override fun invoke(scope: LazyListScope) {
        // One row per entry, so an empty list gives no rows.
        val key = SpotManListKeyedItem(SpotManListKey, list)
        val contentType = SpotManListItemType(list)
        val itemContent = SpotManListItemContent(list, fragment, list)
        // The block gets its content before it is handed to the list.
        val content = composableLambdaInstance(-1091073711, true, itemContent)
        scope.items(
            list.size,
            key as (Int) -> Any,
            contentType,
            itemContentOf(content),
        )
    }

    /**
     * The block as the list's item content: it is one (a function of the item scope, the index, the
     * composer and the changed flags), though also a function of fewer arguments, which a cast's
     * arity check would take it for.
     */
    @Suppress("UNCHECKED_CAST")
    private fun <T> itemContentOf(block: Any): T = block as T
}

package com.prirero.android.spotmanmenu

import o.ClickableScope
import o.ComposableBlock
import o.MenuEntries

internal class SpotManListContent(
    private val list: List<MenuEntries.Entry>,
    private val fragment: SpotManMenuComposeFragment,
) : (ClickableScope) -> Unit {

    override fun invoke(scope: ClickableScope) {
        // One row per entry, so an empty list gives no rows.
        val key = SpotManListKeyedItem(SpotManListKey, list)
        val contentType = SpotManListItemType(list)
        val itemContent = SpotManListItemContent(list, fragment, list)
        val content = ComposableBlock(-1091073711, true)
        // The block gets its content before it is handed to the list.
        content.update(itemContent)
        scope.items(
            list.size,
            key,
            contentType,
            content,
        )
    }
}

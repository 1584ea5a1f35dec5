package com.prirero.android.spotmanmenu

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.runtime.Composable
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
            content as @Composable LazyItemScope.(Int) -> Unit,
        )
    }
}

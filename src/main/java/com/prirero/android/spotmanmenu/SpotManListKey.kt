/*
 * Keys every entry by its own key(), whatever its position.
 */
package com.prirero.android.spotmanmenu

import o.MenuEntries

internal object SpotManListKey : (Int, MenuEntries.Entry) -> Any? {
    override fun invoke(index: Int, item: MenuEntries.Entry): Any? = item.key()
}

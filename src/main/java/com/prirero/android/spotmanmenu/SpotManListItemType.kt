/*
 * Gives each row a null content type after reading its entry.
 */
package com.prirero.android.spotmanmenu

import o.MenuEntries

class SpotManListItemType(
    private val list: List<MenuEntries.Entry>
) : (Int) -> Any? {

    override fun invoke(index: Int): Any? {
        list[index]
        return null
    }
}

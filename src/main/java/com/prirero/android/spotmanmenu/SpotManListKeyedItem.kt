/*
 * Fits an index-and-entry key function to the index-only form by looking the entry up in list.
 */
package com.prirero.android.spotmanmenu

import o.MenuEntries

class SpotManListKeyedItem(
    private val keyFunction: (Int, MenuEntries.Entry) -> Any?,
    private val list: List<MenuEntries.Entry>
) : (Int) -> Any? {

    override fun invoke(index: Int): Any? = keyFunction(index, list[index])
}

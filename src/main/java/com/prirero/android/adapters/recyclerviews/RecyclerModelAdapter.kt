package com.prirero.android.adapters.recyclerviews

import android.view.View
import androidx.recyclerview.widget.RecyclerView
import com.fasterxml.jackson.databind.JsonNode
import com.prirero.android.helpers.ContrastModeColor
import com.prirero.android.helpers.ThemeHelper
import com.prirero.android.helpers.Themer
import com.prirero.android.models.navdoc.NavDoc

/**
 * A list adapter over the items of one nav document: keeps the items in order, adds and replaces
 * them one at a time, and themes each row from the document's nav theme.
 */
abstract class RecyclerModelAdapter<T, VH : RecyclerModelAdapter.ViewHolder>(val navDoc: NavDoc) :
    RecyclerView.Adapter<VH>() {

    val list: MutableList<T> = ArrayList()

    val lastPosition: Int
        get() = list.size - 1

    val isEmpty: Boolean
        get() = list.isEmpty()

    /** The nav theme of the document, which the rows' keys ("list_row", …) are read from. */
    val rowDirectives: JsonNode
        get() = ThemeHelper.getInstance().currentTheme.getNav(navDoc)

    override fun getItemCount(): Int = list.size

    fun getItem(position: Int): T = list[position]

    /** Shows these items in place of the current ones. */
    fun setList(items: List<T>) {
        list.clear()
        list.addAll(items)
        notifyDataSetChanged()
    }

    fun addItem(index: Int, item: T) {
        list.add(index, item)
        notifyItemInserted(index)
    }

    fun replaceItem(item: T, index: Int) {
        list[index] = item
        notifyItemChanged(index)
    }

    open fun themeView(holder: VH, data: T) {
        Themer.applyView("list_row", holder.itemView, rowDirectives, ContrastModeColor.Background4)
    }

    open class ViewHolder(view: View) : RecyclerView.ViewHolder(view)
}

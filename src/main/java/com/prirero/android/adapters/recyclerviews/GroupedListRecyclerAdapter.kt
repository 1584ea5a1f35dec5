package com.prirero.android.adapters.recyclerviews

import android.util.TypedValue
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.prirero.android.adapters.decoration.StickyHeaderAdapter
import com.prirero.android.models.navdoc.DecoratedNavDoc
import com.prirero.android.ui.inflaters.rowinfo.BaseRowInfo
import o.DeviceInfo

/**
 * The list screen's rows under section headers (indexed or grouped lists): a row's section is its
 * values' "section" when it has one, else the first letter of its title. The sections can be
 * narrowed to one ([filterByHeader]) from the header filter tags.
 */
class GroupedListRecyclerAdapter(navDoc: DecoratedNavDoc) :
    FilterableListRecyclerAdapter<BaseRowInfo>(navDoc), StickyHeaderAdapter {

    private var header: String? = null

    /** The sections of all rows, in the order they first appear. */
    val sections: List<String>
        get() = getInitialValues().map { sectionOf(it) }.distinct()

    fun filterByHeader(header: String) {
        this.header = header
        refilter()
        notifyDataSetChanged()
    }

    fun resetFilterByHeader() {
        header = null
        refilter()
        notifyDataSetChanged()
    }

    override fun matches(row: BaseRowInfo): Boolean =
        super.matches(row) && (header == null || sectionOf(row).equals(header, ignoreCase = true))

    private fun sectionOf(row: BaseRowInfo): String =
        (row.rawData?.get("section") as? String)?.takeIf { it.isNotEmpty() }
            ?: row.title?.trim()?.firstOrNull()?.uppercase() ?: "#"

    override fun getHeaderId(position: Int): Long = sections.indexOf(sectionOf(getVisibleList()[position])).toLong()

    override fun onCreateHeaderViewHolder(parent: ViewGroup): RecyclerView.ViewHolder {
        val view = TextView(parent.context).apply {
            val padding = DeviceInfo.dpToPx(8f).toInt()
            setPadding(padding * 2, padding, padding * 2, padding)
            setTextSize(TypedValue.COMPLEX_UNIT_SP, 14f)
            layoutParams = ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
        }
        return object : RecyclerView.ViewHolder(view) {}
    }

    override fun onBindHeaderViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        (holder.itemView as TextView).text = sectionOf(getVisibleList()[position])
    }
}

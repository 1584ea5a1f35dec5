package com.prirero.android.adapters.recyclerviews

import com.prirero.android.adapters.listviews.FilteringFinishedListener
import com.prirero.android.models.FiltersDocument
import com.prirero.android.models.navdoc.DecoratedNavDoc
import com.prirero.android.ui.inflaters.rowinfo.BaseRowInfo
import com.prirero.android.utils.RenderValues
import common.TemplateRenderer
import o.RowInflater

/**
 * The list screen's rows, narrowed by the search text and the selected filters. A row matches the
 * search when its text (the doc's search template rendered with the row's values, or its title and
 * subtitle) contains the query, ignoring case; it matches the filters when, for every filter with
 * selected choices, one of its values for that filter is one of them. [filteringFinishedListener]
 * is told whether filtering left any row.
 */
open class FilterableListRecyclerAdapter<I : BaseRowInfo>(navDoc: DecoratedNavDoc) :
    ListRecyclerAdapter<DecoratedNavDoc, RowInflater.RowViewHolder, I>(navDoc) {

    var filteringFinishedListener: FilteringFinishedListener? = null

    private var query: String? = null
    private var filters: FiltersDocument? = null
    private var visible: List<I> = emptyList()

    override fun getVisibleList(): List<I> = visible

    override fun clear() {
        super.clear()
        refilter()
    }

    override fun addAll(list: List<I>) {
        super.addAll(list)
        refilter()
    }

    fun setOnItemClickListener(listener: (BaseRowInfo) -> Unit) {
        setOnItemClickListener(object : OnItemClickListener {
            override fun onItemClick(i: BaseRowInfo?) {
                if (i != null) listener(i)
            }
        })
    }

    fun search(query: String?) {
        this.query = query
        refilter()
        notifyDataSetChanged()
    }

    fun filter(filters: FiltersDocument?) {
        this.filters = filters
        refilter()
        notifyDataSetChanged()
        filteringFinishedListener?.onFilteringFinished(
            if (visible.isEmpty() && filters?.hashSelectedFilters() == true) FilteringFinishedListener.FilterResult.NOTHING_MATCH_FILTERS
            else FilteringFinishedListener.FilterResult.ITEMS_MATCH_FILTERS
        )
    }

    protected open fun matches(row: I): Boolean = matchesSearch(row) && matchesFilters(row)

    protected fun refilter() {
        visible = getInitialValues().filter { matches(it) }
    }

    private fun matchesSearch(row: I): Boolean {
        val text = query?.trim().orEmpty()
        if (text.isEmpty()) return true
        val template = navDoc.searchTemplate
        val target = if (!template.isNullOrEmpty()) TemplateRenderer.render(template, row.rawData ?: RenderValues())
            else listOfNotNull(row.title, row.subtitle).joinToString(" ")
        return target.contains(text, ignoreCase = true)
    }

    private fun matchesFilters(row: I): Boolean {
        val document = filters ?: return true
        val settings = navDoc.filterSettings ?: return true
        for ((index, choices) in document.selectedFilterChoices) {
            if (choices.isEmpty() || index >= settings.size || index >= document.availableFilters.size) continue
            val names = document.availableFilters[index].choicesName
            val selected = choices.mapNotNull { names.getOrNull(it) }
            val values = settings[index].getRenderedFilterChoiceValuesForRow(row.rawData ?: RenderValues())
            if (values.none { it in selected }) return false
        }
        return true
    }
}

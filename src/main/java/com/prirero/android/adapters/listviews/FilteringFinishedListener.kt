package com.prirero.android.adapters.listviews

/** Told by a list's adapter how a filtering ended, so the screen can say when nothing matched. */
interface FilteringFinishedListener {
    enum class FilterResult {
        ITEMS_MATCH_FILTERS, NOTHING_MATCH_FILTERS
    }

    fun onFilteringFinished(filterResult: FilterResult)
}

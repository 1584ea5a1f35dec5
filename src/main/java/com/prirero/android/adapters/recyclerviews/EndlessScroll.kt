package com.prirero.android.adapters.recyclerviews

/**
 * A screen whose list loads its next page when the last item scrolls into view: the list asks
 * [isBusy] first and, when the screen is free, hands the last item's next-page params to [loadMore].
 */
interface EndlessScroll {
    fun isBusy(): Boolean

    fun loadMore(params: Map<String, Any>)
}

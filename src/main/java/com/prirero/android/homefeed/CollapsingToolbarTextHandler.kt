package com.prirero.android.homefeed

/**
 * Stores every text change in searchText. Searching is left to the click handler.
 */
class CollapsingToolbarTextHandler(private val query: HomeFeedComposeFragment.BlocksListStateHolder) :
    Function1<String, Unit> {
    override fun invoke(it: String) {
        query.searchText.value = it
    }
}

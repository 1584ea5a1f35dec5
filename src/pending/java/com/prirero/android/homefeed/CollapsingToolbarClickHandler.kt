package com.prirero.android.homefeed

import shared.ActionHost
import shared.BlocksListLoader
import shared.TabAction
import o.ValueProvider

class CollapsingToolbarClickHandler(
    private val pendingAction: TabAction?,
    private val loader: BlocksListLoader,
    private val query: HomeFeedComposeFragment.BlocksListStateHolder
) : Function1<ActionHost.Scope, Unit> {
    /**
     * The pending action runs before the search, and a null action is skipped. The search uses the
     * current query, and a null value fails the String cast.
     */
    override fun invoke(it: ActionHost.Scope) {
        pendingAction?.perform()
        BlocksListLoader.search(loader, (query.searchQuery as ValueProvider<*>).getValue() as String)
    }
}

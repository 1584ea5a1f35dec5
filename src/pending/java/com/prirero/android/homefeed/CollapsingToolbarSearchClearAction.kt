/*
 * Handles a press of the clear-search button. The optional tab action runs first. If the loader's
 * data source holds a non-empty "search" param, the current page is written into the params,
 * "search" is removed, the UI state is replaced and a reload coroutine is launched. The search
 * query is emptied in every case.
 */
package com.prirero.android.homefeed

import com.prirero.android.models.navdoc.BlocksListNavDoc
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch
import shared.BlocksListLoader
import shared.BlocksListUiState
import o.ScopeHolder
import o.SourceLoadCoroutine
import shared.TabAction
import o.ValueProvider

class CollapsingToolbarSearchClearAction(
    private val pendingAction: TabAction?,
    private val loader: BlocksListLoader,
    private val query: HomeFeedComposeFragment.BlocksListStateHolder
) : Function0<Unit> {
    override fun invoke() {
        pendingAction?.perform()
        // A null data source, params map or non-string value counts as empty, so no reload starts.
        if (((loader.navDoc!! as BlocksListNavDoc).getDataSource()?.getParams()?.get("search") as? String).isNullOrEmpty()
                .not()
        ) {
            (loader.navDoc!! as BlocksListNavDoc).getDataSource().getParams()["page"] =
                loader.page
            (loader.navDoc!! as BlocksListNavDoc).getDataSource().getParams()
                .remove("search")
            val strategies = BlocksListUiState.copy(
                (loader.uiState as ValueProvider<*>).getValue() as BlocksListUiState,
                null, null, true, false, false, null, null, null, null, 496
            )
            loader.uiState.setValue(strategies)
            // The new job is kept on the loader.
            loader.job = ScopeHolder.scopeOf(loader)
                .launch(block = SourceLoadCoroutine(loader, false, null) as suspend CoroutineScope.() -> Unit)
        }
        query.searchQuery.setValue("")
    }
}

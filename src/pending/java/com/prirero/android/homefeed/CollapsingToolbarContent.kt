/*
 * Composable content for the toolbar's clear-search icon button: ScrollableContainer.iconButton
 * gets a CollapsingToolbarSearchClearAction built from the same tab action, loader and query as
 * its click handler, and CollapsingToolbarIconContent, wrapped through
 * ScopeHolder.composableLambda with the color provider, as its icon.
 */
package com.prirero.android.homefeed

import shared.BlocksListLoader
import shared.Color
import shared.Composer
import shared.ContentScope
import o.ScopeHolder
import shared.ScrollableContainer
import shared.TabAction
import o.ValueProvider

class CollapsingToolbarContent(
    private val pendingAction: TabAction?,
    private val loader: BlocksListLoader,
    private val query: HomeFeedComposeFragment.BlocksListStateHolder,
    private val icon: ValueProvider<Color>
) : Function3<ContentScope, Composer, Int, Unit> {
    override fun invoke(state: ContentScope, composer: Composer, changed: Int) {
        // A new click action object is built on every invocation; the literal arguments and flags
        // are passed as they stand.
        ScrollableContainer.iconButton(
            CollapsingToolbarSearchClearAction(pendingAction, loader, query),
            null,
            false,
            null,
            ScopeHolder.composableLambda(composer, -819896683, CollapsingToolbarIconContent(icon)),
            composer,
            24576,
            14
        )
    }
}

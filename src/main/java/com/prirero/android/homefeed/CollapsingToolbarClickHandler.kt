package com.prirero.android.homefeed

import androidx.compose.foundation.text.KeyboardActionScope
import androidx.compose.ui.ExperimentalComposeUiApi
import androidx.compose.ui.platform.SoftwareKeyboardController
import common.HomeFeedViewModel

@OptIn(ExperimentalComposeUiApi::class)
class CollapsingToolbarClickHandler(
    private val pendingAction: SoftwareKeyboardController?,
    private val loader: HomeFeedViewModel,
    private val query: HomeFeedComposeFragment.BlocksListStateHolder
) : Function1<KeyboardActionScope, Unit> {
    /**
     * The pending action (hiding the keyboard) runs before the search, and a null action is
     * skipped. The search uses the current query.
     */
    override fun invoke(it: KeyboardActionScope) {
        pendingAction?.hide()
        loader.search(query.searchText.value)
    }
}

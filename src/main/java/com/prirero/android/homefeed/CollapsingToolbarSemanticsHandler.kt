package com.prirero.android.homefeed

import androidx.compose.runtime.MutableState
import androidx.compose.ui.focus.FocusState

class CollapsingToolbarSemanticsHandler(private val flag: MutableState<Boolean>) :
    Function1<FocusState, Unit> {
    /**
     * Each focus change passes the current focus state into the toolbar flag.
     */
    override fun invoke(it: FocusState) {
        HomeFeedComposeFragment.setCollapsingToolbarFlag(flag, it.isFocused)
    }
}

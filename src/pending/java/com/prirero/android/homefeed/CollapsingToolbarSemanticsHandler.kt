package com.prirero.android.homefeed

import o.AnimatedFloatHolder
import shared.SemanticsScope

class CollapsingToolbarSemanticsHandler(private val flag: AnimatedFloatHolder<Boolean>) :
    Function1<SemanticsScope, Unit> {
    /**
     * Each semantics update passes the current focus state into the toolbar flag.
     */
    override fun invoke(it: SemanticsScope) {
        HomeFeedComposeFragment.setToolbarFlag(flag, it.isFocused())
    }
}

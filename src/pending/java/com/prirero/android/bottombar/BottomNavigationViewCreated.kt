package com.prirero.android.bottombar

import android.view.View
import o.RumInterceptor
import common.ViewState

// Nothing to do once the view has been created.
internal object BottomNavigationViewCreated : (View, ViewState, RumInterceptor) -> Unit {
    /**
     * All three arguments are ignored; the call only returns Unit.
     */
    override fun invoke(rootView: View, state: ViewState, logger: RumInterceptor) = Unit
}

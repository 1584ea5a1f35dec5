package com.prirero.android.bottombar

import android.view.View
import androidx.core.view.WindowInsetsCompat
import layout.InitialPadding

// Nothing to do once the view has been created: a doOnApplyWindowInsets block that leaves the view as it is.
internal object BottomNavigationViewCreated : (View, WindowInsetsCompat, InitialPadding) -> Unit {
    /**
     * All three arguments are ignored; the call only returns Unit.
     */
    override fun invoke(rootView: View, state: WindowInsetsCompat, logger: InitialPadding) = Unit
}

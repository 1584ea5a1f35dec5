/*
 * Builds a suspend callback that applies each scanner view state to the fragment: tab visibility,
 * the translated title or the default section title when none, then bottom sheet visibility.
 */
package com.prirero.android.modules.qrscanner

import android.view.View
import scanner.ScannerViewState

internal typealias ScanTitleUpdater =
        suspend (ScannerViewState) -> Unit

internal fun ScanTitleUpdater(fragment: ScannerNavFragment): ScanTitleUpdater = { state: ScannerViewState ->
    fragment.binding.tabs.visibility = if (state.tabsHidden) View.GONE else View.VISIBLE

    state.title?.let { key ->
        fragment.setTitle(fragment.trHelper.translate(key))
    } ?: fragment.setTitle()
    fragment.handle(state.bottomSheetVisibility)
}

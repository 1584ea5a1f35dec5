package com.prirero.android.fragments

/**
 * Runs once the sessions screen's filters were cleared: the pager's pages are filtered again with
 * the fragment's (now empty) filters document.
 */
internal class SessionsNavFragmentReload(private val fragment: SessionsNavFragment) {

    fun execute() {
        fragment.navView?.applyFilters(fragment.filtersDocument)
    }
}

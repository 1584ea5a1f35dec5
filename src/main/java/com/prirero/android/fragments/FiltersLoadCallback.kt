package com.prirero.android.fragments

import java.io.IOException
import o.ErrorDialogHelper
import common.BackgroundTask
import o.SessionsNavController

class FiltersLoadCallback(
    private val fragment: SessionsNavFragment
) : BackgroundTask() {

    /**
     * The safe cast means nothing is rendered unless the nav view is a SessionsNavController.
     */
    override fun onSuccess() {
        fragment.filtersDocument?.let { (fragment.navView as? SessionsNavController)?.applyFilters(it) }
    }

    override fun onError(throwable: Throwable) {
        super.onError(throwable)
        // The base handling runs first, then a generic failure dialog is shown through the child
        // fragment manager.
        ErrorDialogHelper.showErrorDialog(fragment.childFragmentManager, 1600, "general.operation_failed", null, null)
    }

    // Nothing to load in the background; the filters are rendered in onSuccess.
    @Throws(IOException::class)
    override fun doInBackground() {
    }

}

package com.prirero.android.fragments

import java.io.IOException
import o.ErrorDialogHelper
import common.LoadCallback
import common.NavViewController

class FiltersLoadCallback(
    private val fragment: SessionsNavFragment
) : LoadCallback() {

    /**
     * The safe cast means nothing is rendered unless the nav view is a NavViewController.
     */
    override fun onSuccess() {
        (fragment.navView as? NavViewController)?.renderFilters(fragment.filtersDocument)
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

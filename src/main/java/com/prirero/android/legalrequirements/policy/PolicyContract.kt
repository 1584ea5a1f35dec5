package com.prirero.android.legalrequirements.policy

import java.io.File

/** The legal policy dialog: a web view of the policy, read from the cache while offline. */
interface PolicyContract {
    interface PolicyView {
        fun loadUrlInCustomTabs(url: String)
        fun showOfflineAlertDialog(title: String, message: String, buttonLabel: String)
        fun showPreviousWebPageIfPossible(): Boolean
        fun loadUrlWithData(baseUrl: String, data: String)
        fun loadUrl(baseUrl: String)
        fun showToolbarTitle(title: String)
        fun showPdfSharingIcon()
        fun hidePdfSharingIcon()
        fun sharePdfFile(pdfFile: File)
    }

    interface PolicyPresenter {
        fun policyViewCreated()
        /** True when the presenter handled the URL and the web view must not load it. */
        fun onOverrideUrlLoading(url: String): Boolean
        fun shareMenuItemClicked()
    }
}

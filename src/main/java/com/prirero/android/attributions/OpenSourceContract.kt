package com.prirero.android.attributions

import com.prirero.android.attributions.data.Component

/** The open-source attributions screen: the list of the app's components and one component's licence texts. */
interface OpenSourceContract {
    interface OpenSourceView {
        fun initAdapter(components: List<Component>)
        fun displayToolbarTitle(title: String)
        fun displayFossList()
        fun hideFossList()
        fun displayFossDetail(licenseText: String)
        fun hideFossDetail()
        fun dismissView()
    }

    interface OpenSourcePresenter {
        fun viewReady()
        fun fossItemClicked(component: Component)
        fun closeButtonClicked()
        fun backButtonClicked()
    }
}

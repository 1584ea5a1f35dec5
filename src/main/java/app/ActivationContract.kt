package app

import common.ActivationPageContract

/** The activation list page: one button per activation page (ActivationListPageFragment). */
interface ActivationContract {
    interface View : ActivationPageContract.ActivationPageView {
        fun addButton(title: String?, targetActivationPageType: String, targetActivationPageIndex: Int)
    }

    interface Presenter {
        fun start()
        fun onActivationMethodClicked(activationMethod: String, index: Int)
    }
}

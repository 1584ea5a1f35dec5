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

    /** The universal login page (ActivationUniversalLoginFragment): the brand the app becomes. */
    interface ActivationView : ActivationPageContract.ActivationPageView {
        fun displayImage()
        fun displayBrandingInputHint(hint: String)
        fun displayBrandingDescription(description: String)
        fun getBrandingInputValue(): String
    }

    /** What the universal login page and its requests report to ActivationPresenter. */
    interface ActivationCallbacks {
        fun loadContent()
        fun onInputChanged(s: String)
        fun onSubmitClicked()
        fun onNextClicked()
        fun onRequestFailed()
        fun onRequestSucceeded()
        fun onRequestError(message: String?)
        fun onReadyToContinue()
    }
}

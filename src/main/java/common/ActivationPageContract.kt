/*
 * Fixes the shared shape of the activation pages: one base view with display, navigation,
 * progress, button and dialog calls, and a presenter that starts the page, handles an accepted
 * event policy and drops the view when it is destroyed.
 */
package common

import android.os.Bundle
import androidx.lifecycle.LifecycleOwner
import com.prirero.android.legalrequirements.data.LegalRequirement

/**
 * The contract of the activation pages (`ActivationPageFragment` and the screens built on it).
 */
interface ActivationPageContract {
    interface ActivationPageView {
        /**
         * The owner that a presenter can tie lifecycle-aware work to.
         */
        fun getLifecycleOwner(): LifecycleOwner

        fun showToastMessage(message: String)
        fun displayTitleText(title: String)
        fun displayDescriptionText(description: String)
        fun displayButtonText(text: String)

        fun showActivationEventLoginFragment()
        fun showActivationEmailLoginFragment()
        fun showActivationListPageFragment()
        fun showActivationWithScanFragment()
        fun showActivationSsoFragment()
        fun showActivationUniversalLoginFragment()
        fun showActivationThirdPartyLoginFragment()
        fun showActivationPublicLoginFragment()
        fun showActivationAccountLoginLandingFragment()

        /**
         * The activation code here is the same value that Presenter.onEventPolicyAccepted takes.
         */
        fun showEventPolicyDialog(activationCode: String, legalRequirements: ArrayList<LegalRequirement>)
        fun showEventListFragment(email: String)

        fun showProgressBar()
        fun hideProgressBar()
        fun showButton()
        fun hideButton()
        fun disableButton()
        fun enableButton()
        fun setButtonColor(buttonColor: Int)
        fun setButtonFontColor(buttonFontColor: Int)

        fun showNoInternetDialog()
        /**
         * The code is nullable, so an implementation must handle a status that comes without one.
         */
        fun showBackEndErrorDialog(status: Int, code: String?)
        fun showDialog(title: String, message: String, positiveButtonLabel: String, negativeButtonLabel: String, listener: Any?)
        /**
         * ActivationPagePresenter passes a navigation action id and its arguments here, adding the
         * screen to the back stack without clearing it.
         */
        fun showFragment(fragmentId: Int, fragmentArgs: Bundle?, addToBackStack: Boolean, clearBackstack: Boolean)
    }

    interface Presenter {
        fun start()
        fun onEventPolicyAccepted(activationCode: String)
        /**
         * ActivationPagePresenter drops its view here, so later calls on it do nothing.
         */
        fun onViewDestroyed()
    }
}

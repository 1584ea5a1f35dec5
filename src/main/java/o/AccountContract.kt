package o

import common.ActivationPageContract

/**
 * Declared nowhere in the first commit; written from its one user, DefaultBuildSdkVersionProvider
 * (the sign-up page's contract, used by DefaultAppVersionProvider and ActivationAccountCreateFragment):
 * the account pages' base view, their password hints, and the presenter calls the sign-up page makes.
 */
interface AccountContract {
    interface BaseView : ActivationPageContract.ActivationPageView

    interface PasswordView : app.PasswordDescriptionView

    interface Presenter {
        fun bindView()
        fun onSignUpClicked()
        fun onFocusChanged(focusedViewId: Int?)
    }
}

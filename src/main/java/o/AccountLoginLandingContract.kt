package o

import android.os.Bundle
import common.ActivationPageContract

/**
 * The account login landing page (ActivationAccountLoginLandingFragment): a magic link by e-mail
 * or a manual login; written from NoOpSystemInfoProvider's calls (the first commit's form of it,
 * NoOpAppVersionProvider's ActivationListener, waits in pending with ScreenContract).
 */
interface AccountLoginLandingContract {
    interface View : ActivationPageContract.ActivationPageView {
        fun displayLoginManuallyText(string: String)
        fun showActivationEmailFragment(bundle: Bundle)
        fun showActivationAccountLoginFragment()
    }

    interface Presenter {
        fun setupView()
        fun showActivationEmail()
        fun showAccountLogin()
    }
}

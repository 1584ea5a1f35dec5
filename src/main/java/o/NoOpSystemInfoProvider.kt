/*
 * Resolves the account-login activation type once, at construction, and feeds its texts to the
 * view. setupView shows four localized strings and then enables the button; each string falls back
 * to a fixed key when the type leaves that text null. showActivationEmail packs an activation flag
 * and two localized texts into a Bundle for the email fragment. showAccountLogin only forwards to
 * the view.
 */
package o

import android.os.Bundle

import com.prirero.android.models.ActivationInfo
import app.BaseActivationPresenter as SimpleMvpPresenter
import app.PresenterDependencies

/** The account login landing page's presenter (ActivationAccountLoginLandingFragment). */
class NoOpSystemInfoProvider private constructor(
  private val view: AccountLoginLandingContract.View,
  dependencies: PresenterDependencies
) :
  SimpleMvpPresenter(view, dependencies), AccountLoginLandingContract.Presenter {

  /**
   * Assigned once in init, and every text this presenter shows or passes on is read from it.
   */
  private val activationType: ActivationInfo.ActivationType

  /**
   * Supplies a fresh PresenterDependencies, so callers need only the view.
   */
  constructor(view: AccountLoginLandingContract.View) : this(view, PresenterDependencies())

  init {
    activationType = activationTypeFor(ActivationInfo.Type.AccountLogin.id)
  }

  override fun setupView() {
    view.displayTitleText(localize(activationType.title
      ?: "activation.account_login_screen.title"))
    view.displayDescriptionText(localize(activationType.emailDescription
      ?: "activation.account_login_screen.email_description"))
    view.displayButtonText(localize(activationType.magicLinkTitle
      ?: "activation.account_login_screen.magic_link_title"))
    view.displayLoginManuallyText(localize(activationType.manualLogin
      ?: "activation.account_login_screen.manual_login"))
    view.enableButton()
  }

  override fun showActivationEmail() {
    val args = Bundle()
    // Tells the email fragment it was opened from account activation.
    args.putBoolean("is_account_activation", true)
    args.putString("email_hint", localize(activationType.emailPlaceholder
      ?: "activation.account_login_screen.email_placeholder"))
    args.putString("email_description", localize(activationType.emailDescription
      ?: "activation.account_login_screen.magic_link_hint"))
    view.showActivationEmailFragment(args)
  }

  override fun showAccountLogin() {
    view.showActivationAccountLoginFragment()
  }
}

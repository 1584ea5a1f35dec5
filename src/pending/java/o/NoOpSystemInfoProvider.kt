package o

import android.os.Bundle

import com.prirero.android.models.ActivationInfo

class NoOpSystemInfoProvider private constructor(
  private val view: NoOpAppVersionProvider.View,
  dependencies: PresenterDependencies
) :
  SimpleMvpPresenter<MvpContract.View>(view, dependencies), NoOpAppVersionProvider.Presenter {

  private val activationType: ActivationInfo.ActivationType

  constructor(view: NoOpAppVersionProvider.View) : this(view, DefaultDependencies.get())

  init {
    // The activation type is looked up once at construction, and every text below is read from
    // that result.
    activationType = findActivationType(ActivationInfo.Type.AccountLogin.id)
  }

  override fun setupView() {
    // Each text falls back to its fixed translation key when the activation type leaves the value
    // null.
    view.displayTitleText(translate(activationType.title
      ?: "activation.account_login_screen.title"))
    view.displayDescriptionText(translate(activationType.emailDescription
      ?: "activation.account_login_screen.email_description"))
    view.displayButtonText(translate(activationType.magicLinkTitle
      ?: "activation.account_login_screen.magic_link_title"))
    view.displayLoginManuallyText(translate(activationType.manualLogin
      ?: "activation.account_login_screen.manual_login"))
    view.enableButton()
  }

  override fun showActivationEmail() {
    // The flag marks the email screen as part of account activation.
    val args = Bundle()
    args.putBoolean("is_account_activation", true)
    args.putString("email_hint", translate(activationType.emailPlaceholder
      ?: "activation.account_login_screen.email_placeholder"))
    args.putString("email_description", translate(activationType.emailPlaceholder
      ?: "activation.account_login_screen.magic_link_hint"))
    view.showActivationEmailFragment(args)
  }

  override fun showAccountLogin() {
    view.showActivationAccountLoginFragment()
  }
}

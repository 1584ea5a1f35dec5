/*
 * Drives the activation-method list screen: start() adds one button per page of activationInfo,
 * then fills the title and description from the first page. A button click is forwarded to
 * selectActivation with that page's type and list index. The public constructor supplies default
 * PresenterDependencies to the private one.
 */
package app

import com.prirero.android.models.ActivationInfo

class ActivationScreenPresenter private constructor(
    private val view: ActivationContract.View, dependencies: PresenterDependencies
) : BaseActivationPresenter(view, dependencies), ActivationContract.Presenter {

    /**
     * Public entry point; dependencies are the app's own.
     */
    constructor(view: ActivationContract.View) : this(view, PresenterDependencies())

    override fun onActivationMethodClicked(
        activationMethod: String,
        index: Int
    ) = selectActivation(activationMethod, index)

    override fun start() {
        val activationSettings = activationInfo

        // Label choice per page: a non-blank activationButtonTitle is localized as given;
        // otherwise a fixed localization key is picked by type id, and an unknown type gets the
        // literal placeholder text without localization. Passing index lets a click be mapped back
        // to its page.
        activationSettings.pages.forEachIndexed { index, activationType ->
            view.addButton(
                if (activationType.activationButtonTitle.isNullOrBlank().not()) localize(activationType.activationButtonTitle) else {
                    when (activationType.type) {
                        ActivationInfo.Type.AccountLogin.id -> localize("activation.account_login_screen.activation_button_title")
                        ActivationInfo.Type.PublicLogin.id -> localize("activation.public_login_screen.activation_button_title")
                        ActivationInfo.Type.Standard.id -> localize("activation.email_login_screen.activation_button_title")
                        ActivationInfo.Type.ThirdPartyLogin.id -> localize("activation.tpl_login_screen.activation_button_title")
                        ActivationInfo.Type.Sso.id -> localize("activation.sso_login_screen.activation_button_title")
                        ActivationInfo.Type.StandardPlus.id -> localize("activation.event_login_screen.activation_button_title")
                        else -> "NO SUCH ACTIVATION LABEL"
                    }
                },
                activationType.type,
                index
            )
        }

        // Reads pages[0], so start() needs at least one page; a null list title falls back to the
        // default key.
        view.displayTitleText(localize(
            activationSettings.pages[0].activationListTitle ?: "activation.activation_list_screen.activation_list_title"))

        view.displayDescriptionText(localize(
            activationSettings.pages[0].text))
    }

}

/*
 * Drives an activation screen where the user enters a brand. loadContent stores an empty value and
 * shows the button disabled, and onInputChanged enables it only for non-blank text. Submit hides
 * the button, shows progress and passes the brand to dependencies.write; success stores the brand
 * and calls proceedAfterWrite, while failure restores the button and shows a toast. The request
 * callbacks restore the button and call navigateNext only on success or readiness.
 */
package app

import app.ActivationContract.ActivationCallbacks
import app.ActivationContract.ActivationView
import com.prirero.android.models.ActivationInfo

class ActivationPresenter private constructor(
    internal val view: ActivationView,
    dependencies: PresenterDependencies,
) : BaseActivationPresenter(view, dependencies), ActivationCallbacks {

    /**
     * Fixed to the Sso type id at construction; if its continueLabel is null, the default continue
     * key is localized instead.
     */
    private val activationType: ActivationInfo.ActivationType = activationTypeFor(ActivationInfo.Type.Sso.id)

    constructor(view: ActivationView) : this(view, PresenterDependencies())

    override fun loadContent() {
        dependencies.store("")
        view.displayImage()
        view.displayBrandingInputHint(localize("rebranding.rebranding_labels.rebrand_placeholder"))
        view.displayBrandingDescription(localize("rebranding.rebranding_labels.rebrand_subtitle"))
        view.displayButtonText(localize(activationType.continueLabel ?: "instantiation.continue_button_title"))
        view.hideProgressBar()
        // Starts disabled because the input begins empty; typing "  " keeps it disabled, while "a"
        // enables it.
        view.disableButton()
    }

    override fun onInputChanged(s: String) {
        if (s.isNotBlank()) {
            view.enableButton()
        } else {
            view.disableButton()
        }
    }

    override fun onSubmitClicked() {
        view.hideButton()
        view.showProgressBar()

        val brand = view.getBrandingInputValue()
        dependencies.write(
            brand,
            object : PresenterDependencies.WriteCallback {
                override fun onSuccess() {
                    // The brand is stored only inside the success branch, so a failed write never
                    // stores the typed value.
                    dependencies.store(brand)
                    proceedAfterWrite()
                }

                override fun onFailure() {
                    view.hideProgressBar()
                    view.showButton()
                    view.showToastMessage(localize("rebranding.brand_error_text"))
                }
            },
        )
    }

    override fun onNextClicked() {
        if (canSubmit()) {
            view.hideButton()
            view.showProgressBar()
            submit()
        } else {
            handleNotReady()
        }
    }

    /**
     * Failure paths leave the button disabled until a later non-blank input enables it again.
     */
    override fun onRequestFailed() {
        view.hideProgressBar()
        view.showButton()
        view.disableButton()
    }

    override fun onRequestSucceeded() {
        view.hideProgressBar()
        view.showButton()
        view.enableButton()
        navigateNext()
    }

    override fun onRequestError(message: String?) {
        message?.let { view.showToastMessage(it) }
        view.hideProgressBar()
        view.showButton()
        view.disableButton()
    }

    override fun onReadyToContinue() {
        view.hideProgressBar()
        view.showButton()
        view.enableButton()
        navigateNext()
    }

    // Shows the page list when there are several pages, otherwise opens the first page directly.
    private fun navigateNext() {
        if (activationInfo.pages.size > 1) {
            view.showActivationListPageFragment()
        } else {
            // With exactly one page, that page's type and index 0 go straight to selectActivation.
            val type = activationInfo.pages[0].type
            selectActivation(type, 0)
        }
    }

}

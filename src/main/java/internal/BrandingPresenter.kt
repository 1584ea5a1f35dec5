package internal

import com.prirero.android.models.result.NetworkResult
import common.ScopeHolder
import common.TrTreeBrandingRepository
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import o.TreeBrandingStore

/**
 * Sets the app's branding from the dialog: the typed branding's tree is loaded from the server and
 * becomes the one the app uses (TreeBrandingStore's, merged and stored as a refresh does). While it
 * loads, the field and buttons are off and the progress bar shows; a branding that does not load
 * is reported and the dialog stays open.
 */
class BrandingPresenter(private val view: BrandingContract.View) : BrandingContract.Presenter {
    private val trHelper get() = ServiceLocator.getTrHelper()

    override fun start() {
        view.setTitle(trHelper.translate("branding.set.title"))
        view.setSubtitle(trHelper.translate("branding.set.subtitle"))
        view.hideProgressBar()
        view.showInputText()
        view.enableButtons()
    }

    override fun submit(branding: String, listener: BrandingContract.View.ViewListener?) {
        val name = branding.trim()
        if (name.isEmpty()) {
            view.showToastMessage(trHelper.translate("branding.set.empty"))
            return
        }
        view.disableButtons()
        view.hideInputText()
        view.showProgressBar()
        ScopeHolder.scope.launch(Dispatchers.Main) {
            val repository = TrTreeBrandingRepository(name)
            val result = withContext(Dispatchers.IO) { repository.loadBranding() }
            if (result is NetworkResult.Success) {
                @Suppress("UNCHECKED_CAST")
                val tree = result.data as Map<String, Any?>
                TreeBrandingStore.view = repository
                withContext(Dispatchers.IO) {
                    TreeBrandingStore.cache.postValue(TreeBrandingStore.mergeBranding(TreeBrandingStore.currentBranding(), tree))
                    TreeBrandingStore.persistBranding(tree)
                }
                listener?.onBrandingSet(name)
                view.closeView()
            } else {
                view.hideProgressBar()
                view.showInputText()
                view.enableButtons()
                view.showToastMessage(trHelper.translate("branding.set.failed"))
            }
        }
    }

    override fun cancel() {
        view.closeView()
    }
}

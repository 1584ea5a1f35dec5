package o

import androidx.fragment.app.Fragment as ViewModelOwner

/**
 * Reads the owner's store on each call, so lazy lookup sees the current store.
 */
class ViewModelStoreLambda(
    private val owner: ViewModelOwner
) : Function0<ViewModelStoreHolder> {

    override fun invoke() = owner.viewModelStore
}

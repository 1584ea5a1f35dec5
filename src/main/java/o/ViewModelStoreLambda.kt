/*
 * Supplies the fragment's ViewModelStore when called, as the store producer for ViewModelLazy in
 * LoadingTypeContentInner.
 */
package o

import androidx.fragment.app.Fragment as ViewModelOwner
import androidx.lifecycle.ViewModelStore

class ViewModelStoreLambda(
    private val owner: ViewModelOwner
) : Function0<ViewModelStore> {

    override fun invoke() = owner.viewModelStore
}

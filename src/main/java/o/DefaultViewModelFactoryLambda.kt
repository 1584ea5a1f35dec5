/*
 * Supplies a fragment's default ViewModel factory when called, as the factory producer handed to
 * ViewModelLazy in LoadingTypeContentInner.
 */
package o

import androidx.fragment.app.Fragment as ViewModelOwner
import androidx.lifecycle.ViewModelProvider

class DefaultViewModelFactoryLambda(
    private val owner: ViewModelOwner
) : Function0<ViewModelProvider.Factory> {

    override fun invoke() = owner.defaultViewModelProviderFactory
}

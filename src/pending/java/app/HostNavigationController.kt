/*
 * Extends NavigationController and passes each lifecycle owner, back dispatcher, back handling
 * flag and view model store call straight to the superclass. Marking these four overrides final
 * means subclasses of this open class cannot change how they are wired.
 */
package app

import android.content.Context
import androidx.activity.OnBackPressedDispatcher
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.ViewModelStore

open class HostNavigationController(context: Context) : NavigationController(context) {

    final override fun attachLifecycleOwner(owner: LifecycleOwner) {
        super.attachLifecycleOwner(owner)
    }

    final override fun attachBackDispatcher(dispatcher: OnBackPressedDispatcher) {
        super.attachBackDispatcher(dispatcher)
    }

    final override fun enableBackHandling(enabled: Boolean) {
        super.enableBackHandling(enabled)
    }

    final override fun attachViewModelStore(viewModelStore: ViewModelStore) {
        super.attachViewModelStore(viewModelStore)
    }
}

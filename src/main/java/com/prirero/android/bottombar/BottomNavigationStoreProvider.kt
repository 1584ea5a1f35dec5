/*
 * Gives the owner's ViewModelStore on demand; the cast throws if the owner isn't a
 * ViewModelStoreOwner.
 */
package com.prirero.android.bottombar

import androidx.lifecycle.ViewModelStore
import androidx.lifecycle.ViewModelStoreOwner

class BottomNavigationStoreProvider(private val owner: () -> Any?) : () -> ViewModelStore {
    override fun invoke(): ViewModelStore = (owner() as ViewModelStoreOwner).viewModelStore
}
